package com.quarerel.autotantan.model;

/**
 * A config row of the config server, as it is sent and answered: the same fields as MyConfig.
 */
public class MxzMyconfig extends MyConfig {
}
