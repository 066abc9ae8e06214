// Stand-in for the X5 web view SDK (com.tencent.smtt.*), which no registry serves: a renderer is not
// rebuilt, so this hands on to the platform's android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/**
 * Only getUrl is offered, while the SDK's interface also gives the method, headers and main-frame
 * flag.
 */
public interface WebResourceRequest {
    Uri getUrl();
}
