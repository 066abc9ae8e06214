// Stand-in for the ad SDK (com.qq.e.*), which no registry serves: an ad service is not rebuilt.
// fetchAndShowIn shows the placeholder, ticks each second for 5 s and then dismisses; a tap
// reports the click and dismisses at once; a tap on skipContainer dismisses at once, reporting no
// click. It asks no network.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.AdPlaceholder;

public class SplashAD {
    private static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    /**
     * The appId, posId and fetchDelay arguments are ignored and no ad is requested, so onNoAD is
     * never called; the SDK uses the ids to request an ad and reports onNoAD when that request
     * fails.
     */
    public SplashAD(Activity activity, android.view.View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
        skipContainer.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!dismissed) {
                    dismiss();
                }
            }
        });
    }

    public void fetchAndShowIn(final ViewGroup container) {
        container.addView(new AdPlaceholder(activity, new Runnable() {
            @Override
            public void run() {
                if (!dismissed) {
                    listener.onADClicked();
                    dismiss();
                }
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdPlaceholder.report(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(System.currentTimeMillis() + SHOW_MILLIS);
                listener.onADPresent();
                listener.onADExposure();
                tick(SHOW_MILLIS);
            }
        });
    }

    private void tick(final long left) {
        if (dismissed) {
            return;
        }
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(left - 1000);
            }
        }, 1000);
    }

    private void dismiss() {
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }
}
