package com.quarerel.autotantan.model;

/**
 * A feedback entry as the feedback form posts it to the server.
 */
public class MxzMyfeedback {
    private String title;
    private String content;
    private String chanel;
    private String version;
    private String appname;
    private String os;
    private String devide;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setDevide(String devide) {
        this.devide = devide;
    }
}
