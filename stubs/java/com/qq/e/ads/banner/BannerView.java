// Stand-in for the ad SDK (com.qq.e.*), which no registry serves: an ad service is not rebuilt.
// A banner is the placeholder; loadAD reports onADReceiv on the main looper. It refreshes nothing.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.AdPlaceholder;

public class BannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;

    /**
     * The ids are only stored for the getters; no request is made with them, unlike the SDK, which
     * loads an ad for that position.
     */
    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        addView(new AdPlaceholder(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }
        }), new LayoutParams(LayoutParams.MATCH_PARENT, 120));
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.report(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADReceiv();
                    listener.onADExposure();
                }
            }
        });
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
