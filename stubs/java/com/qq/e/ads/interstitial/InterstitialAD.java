// Stand-in for the ad SDK (com.qq.e.*), which no registry serves: an ad service is not rebuilt.
// loadAD reports onADReceive on the main looper; show() opens a dialog holding the placeholder.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.AdPlaceholder;

public class InterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private InterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * onNoAD is never called, so every load succeeds here, unlike the SDK when no ad is available.
     */
    public void loadAD() {
        AdPlaceholder.report(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        AdPlaceholder.showInDialog(activity, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
        listener.onADOpened();
        listener.onADExposure();
    }
}
