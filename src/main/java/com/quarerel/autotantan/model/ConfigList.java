package com.quarerel.autotantan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The config server's answer: the rows for the requested app and market.
 */
public class ConfigList {
    private List<MxzMyconfig> rows = new ArrayList<>();

    public List<MxzMyconfig> getRows() {
        return rows == null ? new ArrayList<MxzMyconfig>() : rows;
    }
}
