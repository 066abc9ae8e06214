// Stand-in for the X5 web view SDK (com.tencent.smtt.*), which no registry serves: a renderer is not
// rebuilt, so this hands on to the platform's android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    /**
     * The context is ignored and one instance exists from class load, so getInstance works before
     * createInstance, unlike android.webkit's, which throws.
     */
    public static CookieSyncManager createInstance(Context context) {
        return INSTANCE;
    }

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }
}
