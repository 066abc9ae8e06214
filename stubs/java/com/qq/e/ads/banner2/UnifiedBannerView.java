// Stand-in for the ad SDK (com.qq.e.*), which no registry serves: an ad service is not rebuilt.
// A banner is the placeholder; loadAD reports onADReceive on the main looper.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.AdPlaceholder;

public class UnifiedBannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, final UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        addView(new AdPlaceholder(activity, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * Every load succeeds here, with onADReceive then onADExposure; onNoAD is never called, unlike
     * the SDK when no ad is available.
     */
    public void loadAD() {
        AdPlaceholder.report(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
