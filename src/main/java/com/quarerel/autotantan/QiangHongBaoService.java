package com.quarerel.autotantan;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityEvent;

import com.quarerel.autotantan.util.L;

import java.util.Random;

/**
 * Drives the video feed: while the switch is on, it swipes up to the next video after 5 s plus a
 * random part of up to the saved delay, and before that likes the video (a double tap) with the
 * saved probability. The notification's buttons swipe through it too.
 */
@TargetApi(Build.VERSION_CODES.N)
public class QiangHongBaoService extends AccessibilityService {
    public static final String ACTION_CONNECT = "com.quarerel.robmoney.ACCESSBILITY_CONNECT";
    public static final String ACTION_DISCONNECT = "com.quarerel.robmoney.ACCESSBILITY_DISCONNECT";
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int UP = 3;
    public static final int DOWN = 4;
    /** The least time on one video. */
    public static final long MIN_SWITCH_MILLIS = 5000;
    /** The time that a like's double tap is given before the swipe. */
    public static final long LIKE_MILLIS = 800;

    private static QiangHongBaoService service;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private final Runnable autoSwitch = new Runnable() {
        @Override
        public void run() {
            ReplyConfig config = ReplyConfig.getInstance();
            long swipeDelay = 0;
            if (config.isOpenReply()) {
                if (random.nextInt(100) < config.getLikeNum()) {
                    L.log("点赞");
                    like();
                    swipeDelay = LIKE_MILLIS;
                }
                handler.postDelayed(nextVideo, swipeDelay);
            } else {
                scheduleAutoSwitch();
            }
        }
    };

    private final Runnable nextVideo = new Runnable() {
        @Override
        public void run() {
            L.log("切换到下一个视频");
            swipe(UP);
            scheduleAutoSwitch();
        }
    };

    public static boolean isAccessibilityServiceEnabled() {
        return service != null;
    }

    /** The connected service, or null. */
    public static QiangHongBaoService getService() {
        return service;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        service = this;
        ReplyConfig.getInstance().loadAll(this);
        L.log("辅助服务已连接");
        sendBroadcast(new Intent(ACTION_CONNECT).setPackage(getPackageName()));
        scheduleAutoSwitch();
    }

    private void scheduleAutoSwitch() {
        int delay = Math.max(0, ReplyConfig.getInstance().getDelay());
        handler.postDelayed(autoSwitch, MIN_SWITCH_MILLIS + random.nextInt(delay + 1));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stop();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    private void stop() {
        handler.removeCallbacksAndMessages(null);
        if (service == this) {
            service = null;
            L.log("辅助服务已断开");
            sendBroadcast(new Intent(ACTION_DISCONNECT).setPackage(getPackageName()));
        }
    }

    /** Swipes LEFT, RIGHT, UP or DOWN across the middle half of the screen. */
    public void swipe(int direction) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float x = metrics.widthPixels / 2f;
        float y = metrics.heightPixels / 2f;
        float dx = direction == LEFT ? -x / 2 : direction == RIGHT ? x / 2 : 0;
        float dy = direction == UP ? -y / 2 : direction == DOWN ? y / 2 : 0;
        Path path = new Path();
        path.moveTo(x - dx, y - dy);
        path.lineTo(x + dx, y + dy);
        dispatchGesture(new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, 300)).build(), null, null);
    }

    /** A double tap in the middle of the screen. */
    private void like() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Path point = new Path();
        point.moveTo(metrics.widthPixels / 2f, metrics.heightPixels / 2f);
        dispatchGesture(new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(point, 0, 50))
                .addStroke(new GestureDescription.StrokeDescription(point, 150, 50)).build(), null, null);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
