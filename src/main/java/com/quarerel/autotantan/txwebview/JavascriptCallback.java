package com.quarerel.autotantan.txwebview;

import android.webkit.JavascriptInterface;

/**
 * Reached from the page's script: under the name that it is added with, the page calls
 * postMessage(text), and onMessage gets the text.
 */
public abstract class JavascriptCallback {

    @JavascriptInterface
    public final void postMessage(String message) {
        onMessage(message);
    }

    public abstract void onMessage(String message);
}
