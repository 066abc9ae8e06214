package com.quarerel.autotantan.model;

/**
 * One ad click record: when the ad was clicked and how often.
 */
public class ADInfo {
    private final long time;
    private final int count;

    public ADInfo(long time, int count) {
        this.time = time;
        this.count = count;
    }

    public long getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }
}
