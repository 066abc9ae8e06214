package com.quarerel.autotantan;

import android.app.Application;
import android.text.TextUtils;

import com.quarerel.autotantan.model.MyConfig;
import com.quarerel.autotantan.util.GsonUtil;
import com.quarerel.autotantan.util.SettingInfo;
import com.tencent.bugly.beta.Beta;

public class MyApplication extends Application {
    private static MyApplication instance;

    /** An interstitial is tried on every showInterval-th resume; never 0. */
    public int showInterval = 3;

    private int showCount;
    private MyConfig config;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Beta.init(this, false);
    }

    /** The config in memory, else the one that the splash saved, else null. */
    public MyConfig getConfig() {
        if (config == null) {
            String json = SettingInfo.getInstance().getConfigJson(this);
            if (!TextUtils.isEmpty(json)) {
                config = GsonUtil.fromJson(json, MyConfig.class);
            }
        }
        return config;
    }

    public void setConfig(MyConfig config) {
        this.config = config;
    }

    public int getShowCount() {
        return showCount;
    }

    public void incrementShowCount() {
        showCount++;
    }
}
