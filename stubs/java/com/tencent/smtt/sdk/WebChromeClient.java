// Stand-in for the X5 web view SDK (com.tencent.smtt.*), which no registry serves: a renderer is not
// rebuilt, so this hands on to the platform's android.webkit.WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
