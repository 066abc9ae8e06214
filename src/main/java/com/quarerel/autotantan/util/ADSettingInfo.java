package com.quarerel.autotantan.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarerel.autotantan.model.ADInfo;

/**
 * Keeps the last click on each kind of ad (splash, banner, interstitial), so that a click pauses
 * that kind for a day (see DateUtils).
 */
public class ADSettingInfo {
    private static final String PREFS_NAME = "ad_setting";
    private static final String SPLASH = "splash";
    private static final String BANNER = "banner";
    private static final String INTERSTITIAL = "interstitial";

    private static final ADSettingInfo instance = new ADSettingInfo();

    public static ADSettingInfo getInstance() {
        return instance;
    }

    private void saveClick(Context context, String kind, ADInfo info) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(kind + "_time", info.getTime())
                .putInt(kind + "_count", info.getCount())
                .apply();
    }

    /** The kind's stored click time in milliseconds, or "" when it was never clicked. */
    private String getClickTime(Context context, String kind) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.contains(kind + "_time") ? String.valueOf(sp.getLong(kind + "_time", 0)) : "";
    }

    public void saveSplashClick(Context context, ADInfo info) {
        saveClick(context, SPLASH, info);
    }

    public void saveBannerClick(Context context, ADInfo info) {
        saveClick(context, BANNER, info);
    }

    public void saveInterstitialClick(Context context, ADInfo info) {
        saveClick(context, INTERSTITIAL, info);
    }

    public String getSplashClick(Context context) {
        return getClickTime(context, SPLASH);
    }

    public String getBannerClick(Context context) {
        return getClickTime(context, BANNER);
    }

    public String getInterstitialClick(Context context) {
        return getClickTime(context, INTERSTITIAL);
    }
}
