// Stand-in for the ad SDK (com.qq.e.*), which no registry serves: an ad service is not rebuilt.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError error);

    public abstract void onADReceiv();

    public void onADExposure() {
    }

    public void onADClosed() {
    }

    public void onADLeftApplication() {
    }

    public void onADOpenOverlay() {
    }

    public void onADClicked() {
    }

    public void onADCloseOverlay() {
    }
}
