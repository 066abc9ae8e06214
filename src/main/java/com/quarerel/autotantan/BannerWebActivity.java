/*
 * Shows a bundled local HTML page in a web view with a progress bar. It can also show a banner ad
 * and, on some resumes, an interstitial ad, when the app config's ssp value is "tengxun". onCreate
 * must bind the views before setupWebView and the ad setup use them. The resumed flag, set in
 * onResume and cleared in onStop, is shared with the ad callbacks. They use it so a banner is only
 * reloaded, and an interstitial only shown, while the screen is in the foreground. A shared
 * counter in MyApplication decides which resumes request an interstitial.
 */
package com.quarerel.autotantan;

import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarerel.autotantan.model.MyConfig;
import com.quarerel.autotantan.txwebview.JavascriptCallback;
import com.quarerel.autotantan.txwebview.X5WebView;
import com.quarerel.autotantan.util.Constants;
import com.quarerel.autotantan.util.L;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;

public class BannerWebActivity extends BaseActivity {

    /**
     * Injected by the generated view binding; set to null in onDestroy, which the back-key guard
     * checks.
     */
    @BindView(R.id.mwebview)
    X5WebView mWebView;
    /**
     * Set once in onCreate; stays null if the URL cannot be parsed, in which case no page is
     * loaded.
     */
    private URL url;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tiptv)
    TextView tiptv;

    BannerView bannerView;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    /**
     * True from onResume until onStop, so it stays true while the activity is paused but still
     * visible.
     */
    private boolean resumed;

    /**
     * Created lazily by getInterstitialAD; showInterstitialAd relies on that call having set it.
     */
    InterstitialAD interstitialAD;

    private MyConfig config;

    // 插屏广告
    private InterstitialAD getInterstitialAD() {
        // One instance is reused across resumes; each showInterstitialAd call replaces its
        // listener.
        if (interstitialAD == null) {
            interstitialAD = new InterstitialAD(this, Constants.txAppId, Constants.txInterstitialPosId);
        }
        return interstitialAD;
    }

    /**
     * Needs progressBar and mWebView already bound, so it must run after ButterKnife.bind.
     */
    private void setupWebView() {

        Log.e("0819", " before is " + System.currentTimeMillis());
        Log.e("0819", " after is " + System.currentTimeMillis());

        Log.w("grass", "Current SDK_INT:" + Build.VERSION.SDK_INT);

        setupProgressDrawable();

        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                Log.e("should", "request.getUrl().toString() is " + webResourceRequest.getUrl().toString());
                // Requests are only logged and then passed to the default handling unchanged.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this web view instead of handing
                // the URL elsewhere.
                return  false;
            }

            @Override
            public void onPageFinished(WebView view,
                                       final String url) {
                super.onPageFinished(view, url);
                L.log("页面加载加载完毕：" + url + "  customHtmlaa+");
            }

        });
        // 设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webview, int newProgress) {

                L.log("jindujindu进度：" + newProgress);
                // 设置加载进度
                progressBar.setProgress(newProgress);
                // The bar shows for any progress below 100 and hides at 100, so it disappears once
                // a load completes.
                if (progressBar != null  && newProgress!=100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webview, String title) {
                L.log("title: " + title);
            }
        });


        // Scripts, DOM storage and app cache are enabled because the local page runs JavaScript;
        // zoom is turned off.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Loads bypass the cache even though the app cache is enabled above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The logged cost covers only the loadUrl call; page completion is reported separately by
        // onPageFinished.
        long time = System.currentTimeMillis();

        if (url != null) {
            mWebView.loadUrl(url.toString());
        } else {
            Toast.makeText(BannerWebActivity.this, "访问地址不存在!", Toast.LENGTH_LONG);
        }
        L.log("加载完成");
        L.logWithTag("time-cost", "cost time: " + (System.currentTimeMillis() - time));

        // createInstance has to run before getInstance, which needs an existing instance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();


        // Page scripts reach this object under the name "Android"; onMessage is empty, so their
        // messages have no effect.
        mWebView.addJavascriptInterface(new JavascriptCallback() {

            @Override
            public void onMessage(String url) {
            }
        }, "Android");

    }

    /**
     * 创建广告条
     */
    private void setupBannerAd() {
        // Creates a new BannerView on every call and adds it to bannerContainer; it is only called
        // once, from onCreate.
        bannerView = new BannerView(this, ADSize.BANNER, Constants.txAppId,
                Constants.txBannerPosId);
        // Passes 30 as the banner's refresh setting.
        bannerView.setRefresh(30);
        bannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                // When no ad arrives, another load is requested right away, but only while the
                // activity is resumed.
                if (bannerView != null && resumed) {
                    bannerView.loadAD();
                }
                // The try block keeps an exception from reading the error details from escaping
                // the SDK callback.
                try {
                    Log.i("AD_DEMO", "BannerNoAD，getErrorCode=" + adError.getErrorCode());
                    Log.i("AD_DEMO", "BannerNoAD，getErrorMsg=" + adError.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        bannerContainer.addView(bannerView);
    }


    private void setupProgressDrawable() {
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_theme));
    }

    /**
     * 加载广告
     */
    private void showBannerAd() {
        // The banner is built before loading, so bannerView is non-null here unless the
        // constructor throws.
        setupBannerAd();
        try {
            if (bannerView != null) {
                bannerView.loadAD();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInterstitialAd() {
        // The getter creates the instance if needed, which is what makes the interstitialAD field
        // usable below.
        getInterstitialAD().setADListener(new InterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                try {
                    Log.i("AD_DEMO", "BannerNoAD，getErrorCode=" + adError.getErrorCode());
                    Log.i("AD_DEMO", "BannerNoAD，getErrorMsg=" + adError.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onADReceive() {
                L.logWithTag("AD_DEMO", "onADReceive");
                // An ad that arrives after onStop is not shown.
                if (interstitialAD != null && resumed) {
                    interstitialAD.show();
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADClicked() {

            }
        });
        // Loading starts after the listener is set, so onADReceive sees this activity's resumed
        // state.
        interstitialAD.loadAD();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The config is read again below, just before the ad decision.
        config = MyApplication.getInstance().getConfig();
        // 得到要访问的地址,
        try {
            // Points at the bundled asset page; a parse failure only logs and leaves url null.
            url = new URL("file:///android_asset/my.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        setupWebView();

        config = MyApplication.getInstance().getConfig();
        // Comparing from the constant side avoids a NullPointerException when getMyssp returns
        // null.
        if(config!=null&&"tengxun".equals(config.getMyssp())){
            showBannerAd();
        }



    }


    @Override
    public void onDestroy() {
        // Destroying the web view before super.onDestroy releases it while the activity still
        // exists.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        // Exceptions from destroying the banner are swallowed so that super.onDestroy still runs.
        try {
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history; only with no history left does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Example: with showInterval 3 the interstitial is requested when the count is 0, 3, 6 and
        // so on. showInterval must not be zero, or the modulo throws.
        if (MyApplication.getInstance().getShowCount() % MyApplication.getInstance().showInterval == 0) {
            if(config!=null&&"tengxun".equals(config.getMyssp())){
                showInterstitialAd();
            }
        }
        // The count grows on every resume, whether or not an ad was requested.
        MyApplication.getInstance().incrementShowCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag here stops ad callbacks from reloading or showing ads while the
        // activity is stopped.
        resumed = false;
        L.log("|暂停");
    }

}
