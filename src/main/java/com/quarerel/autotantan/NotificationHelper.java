package com.quarerel.autotantan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's answer to the disclaimer across restarts.
 */
public class NotificationHelper {
    private static final String PREFS_NAME = "notification_helper";
    private static final String KEY_AGREED = "agreed";

    private final SharedPreferences prefs;

    private NotificationHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static NotificationHelper getInstance(Context context) {
        return new NotificationHelper(context);
    }

    public boolean isAgreed() {
        return prefs.getBoolean(KEY_AGREED, false);
    }

    public void setAgreed(boolean agreed) {
        prefs.edit().putBoolean(KEY_AGREED, agreed).apply();
    }
}
