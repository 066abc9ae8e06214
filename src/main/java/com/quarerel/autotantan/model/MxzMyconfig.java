package com.quarerel.autotantan.model;

/**
 * A config row of the config server, as it is sent and answered.
 */
public class MxzMyconfig {
    private String appName;
    private String baiduappid;
    private String baiduBannerPosID;
    private String baiduInterPosID;
    private String baiduSplashPosID;
    private String closegg;
    private String description;
    private boolean moreGG;
    private String moreGGNum;
    private String myssp;
    private String myversion;
    private boolean openGG;
    private String shareurl;
    private String shichang;
    private String txappid;
    private String txBannerPosID;
    private String txInterteristalPosID;
    private String txNativeID;
    private String txSplashPosID;
    private String url;
    private String datetime;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBaiduappid() {
        return baiduappid;
    }

    public void setBaiduappid(String baiduappid) {
        this.baiduappid = baiduappid;
    }

    public String getBaiduBannerPosID() {
        return baiduBannerPosID;
    }

    public void setBaiduBannerPosID(String baiduBannerPosID) {
        this.baiduBannerPosID = baiduBannerPosID;
    }

    public String getBaiduInterPosID() {
        return baiduInterPosID;
    }

    public void setBaiduInterPosID(String baiduInterPosID) {
        this.baiduInterPosID = baiduInterPosID;
    }

    public String getBaiduSplashPosID() {
        return baiduSplashPosID;
    }

    public void setBaiduSplashPosID(String baiduSplashPosID) {
        this.baiduSplashPosID = baiduSplashPosID;
    }

    public String getClosegg() {
        return closegg;
    }

    public void setClosegg(String closegg) {
        this.closegg = closegg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isMoreGG() {
        return moreGG;
    }

    public void setMoreGG(boolean moreGG) {
        this.moreGG = moreGG;
    }

    public String getMoreGGNum() {
        return moreGGNum;
    }

    public void setMoreGGNum(String moreGGNum) {
        this.moreGGNum = moreGGNum;
    }

    public String getMyssp() {
        return myssp;
    }

    public void setMyssp(String myssp) {
        this.myssp = myssp;
    }

    public String getMyversion() {
        return myversion;
    }

    public void setMyversion(String myversion) {
        this.myversion = myversion;
    }

    public boolean isOpenGG() {
        return openGG;
    }

    public void setOpenGG(boolean openGG) {
        this.openGG = openGG;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getShichang() {
        return shichang;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public String getTxappid() {
        return txappid;
    }

    public void setTxappid(String txappid) {
        this.txappid = txappid;
    }

    public String getTxBannerPosID() {
        return txBannerPosID;
    }

    public void setTxBannerPosID(String txBannerPosID) {
        this.txBannerPosID = txBannerPosID;
    }

    public String getTxInterteristalPosID() {
        return txInterteristalPosID;
    }

    public void setTxInterteristalPosID(String txInterteristalPosID) {
        this.txInterteristalPosID = txInterteristalPosID;
    }

    public String getTxNativeID() {
        return txNativeID;
    }

    public void setTxNativeID(String txNativeID) {
        this.txNativeID = txNativeID;
    }

    public String getTxSplashPosID() {
        return txSplashPosID;
    }

    public void setTxSplashPosID(String txSplashPosID) {
        this.txSplashPosID = txSplashPosID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
