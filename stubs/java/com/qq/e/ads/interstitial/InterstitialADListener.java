// Stand-in for the ad SDK (com.qq.e.*), which no registry serves: an ad service is not rebuilt.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public interface InterstitialADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADLeftApplication();

    void onADOpened();

    void onADClicked();
}
