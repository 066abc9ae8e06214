package com.quarerel.autotantan.model;

/**
 * One item of the home grid: its title, the screen or action it opens, its icon and its tip.
 */
public class HomeItem {
    private String title;
    private Class<?> activity;
    private int imageResource;
    private String tip;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivity(Class<?> activity) {
        this.activity = activity;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
