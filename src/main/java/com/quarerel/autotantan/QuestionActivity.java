/*
 * Feedback screen that collects a title, a problem description and a version string, checks them
 * in that order, and posts them through api.addFeedback while a progress HUD shows the outcome.
 * Alongside the form it loads ads: banners in onCreate and an interstitial in onResume. Both
 * depend on the config's getMyssp value, on the txAppId switch and on DateUtils.isExpired for the
 * last stored click. The resumed flag is set in onResume and cleared in onStop, and the ad
 * listeners read it so late callbacks neither show nor reload ads once the screen stops. A button
 * can also open a chat in an external messaging app.
 */
package com.quarerel.autotantan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarerel.autotantan.api.BaseCallBackListener;
import com.quarerel.autotantan.model.ADInfo;
import com.quarerel.autotantan.model.MxzMyfeedback;
import com.quarerel.autotantan.model.MyConfig;
import com.quarerel.autotantan.svpdialog.SVProgressHUD;
import com.quarerel.autotantan.util.ADSettingInfo;
import com.quarerel.autotantan.util.Constants;
import com.quarerel.autotantan.util.DateUtils;
import com.quarerel.autotantan.util.DeviceInfoUtils;
import com.quarerel.autotantan.util.DeviceUtils;
import com.quarerel.autotantan.util.GsonUtil;
import com.quarerel.autotantan.util.KeyboardUtils;
import com.quarerel.autotantan.util.L;
import com.quarerel.autotantan.util.MyUtil;
import com.quarerel.autotantan.util.ToastUtil;
import com.quarerel.autotantan.views.TemplateTitle;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.annotations.NonNull;

import java.util.Random;

/**
 * QuestionActivity_ViewBinding writes the annotated fields directly, so they must stay
 * non-private.
 */
public class QuestionActivity extends BaseActivity {
    @BindView(R.id.tt_head)
    TemplateTitle tt_head;
    @BindView(R.id.feedback_content_et)
    EditText feedback_content_et;

    @BindView(R.id.feedback_content_title)
    EditText feedback_content_title;
    @BindView(R.id.feedback_content_other)
    EditText feedback_content_other;

    /**
     * Read once in onCreate from the application; when null, neither banners nor the interstitial
     * are loaded.
     */
    private MyConfig config;
    /**
     * First banner, placed in bannerContainerOne; null until loadBanner runs and again after
     * onDestroy.
     */
    UnifiedBannerView bannerView;
    /**
     * Optional second banner, created in about one of five loadBanner calls when isMoreGG is set;
     * its listener is built with forSecondBanner true.
     */
    UnifiedBannerView bannerViewOne;

    /**
     * Replaced on each submit; the sendFeedback callbacks read this field, so they update
     * whichever HUD was created last.
     */
    private SVProgressHUD progressHud; // 等待框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_question);
        // Binding must come before initViews and the title listeners, because tt_head and the
        // EditText fields are null until ButterKnife fills them.
        ButterKnife.bind(this);
        initViews();
        tt_head.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionActivity.this.finish();
            }
        });
        // The title bar's more action acts as the submit button for the form.
        tt_head.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });

        // The containers must be looked up before loadBannerAds, since loadBanner adds banner
        // views to them.
        bannerContainer=this.findViewById(R.id.bannerContainer);
        bannerContainerOne=this.findViewById(R.id.bannerContainerone);

        config = MyApplication.getInstance().getConfig();
        if (config != null) {
            // Banners load only when getMyssp equals this literal; a null config or any other
            // value leaves both containers empty.
            if ("tengxun".equals(config.getMyssp())) {
                loadBannerAds();
            }
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // Checks run title, then content, then version; the first empty field shows its toast and
        // stops, so nothing is sent. TextUtils.isEmpty rejects only an empty string, so
        // whitespace-only input passes.
        String title = feedback_content_title.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }
        String content = feedback_content_et.getText().toString();

        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入问题意见");
            return;
        }
        String version = feedback_content_other.getText().toString();

        if (TextUtils.isEmpty(version)) {
            ToastUtil.show("请输入版本号");
            return;
        }

        // The HUD stays up until a callback in sendFeedback replaces its status with success or
        // error.
        progressHud = new SVProgressHUD(this);
        progressHud.showWithStatus("反馈中...");
        KeyboardUtils.hideSoftKeyboard(this);
        // sendFeedback returns at once; the result arrives later in its callbacks.
        sendFeedback(title, content, version);
        L.log("发布");
    }

    @Override
    protected void onDestroy() {
        // Each ad object is destroyed and nulled so later listener callbacks find null; any
        // exception during teardown is swallowed.
        super.onDestroy();
        try {
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            if(bannerViewOne != null) {
                bannerViewOne.destroy();
                bannerViewOne = null;
            }

            if(interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        }catch(Exception e){

        }

    }

    /**
     * A display 1080 pixels wide gives 1080 / 6.4 = 168.75, rounded to a height of 169. Each call
     * makes a fresh params object, one per banner.
     */
    private RelativeLayout.LayoutParams createBannerLayoutParams(){
        Point p = new Point();
        getWindowManager().getDefaultDisplay().getSize(p);
        //宽为屏幕宽,高为宽的1/6.4
        return new RelativeLayout.LayoutParams(p.x, Math.round(p.x / 6.4f));
    }
    /**
     * Holds the optional second banner (bannerViewOne), while bannerContainerOne holds the first;
     * both are looked up in onCreate.
     */
    LinearLayout bannerContainer;
    LinearLayout bannerContainerOne;

    /**
     * Callbacks for the interstitial created in loadInterstitial; only a received ad and a click
     * have any effect.
     */
    public class InterstitialListener implements UnifiedInterstitialADListener {


        @Override
        public void onADReceive() {
            L.logWithTag("AD_DEMO", "onADReceive");

            // The ad arrives asynchronously, so it is shown only if the activity has not stopped
            // in the meantime and the ad has not been destroyed.
            if(interstitialAd != null && resumed){
                interstitialAd.show();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            try {
                // adError is read inside the try, so a null error only prints a stack trace.
                Log.i( "AD_DEMO", "BannerNoAD，getErrorCode=" + adError.getErrorCode());
                Log.i( "AD_DEMO", "BannerNoAD，getErrorMsg=" + adError.getErrorMsg());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onADOpened() {

        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADClicked() {
            // The click time is stored so that DateUtils.isExpired in onResume can
            // take it into account.
            ADSettingInfo.getInstance().saveInterstitialClick(QuestionActivity.this,new ADInfo(System.currentTimeMillis(),1));
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {

        }

        @Override
        public void onVideoCached() {

        }
    }


    /**
     * One listener per banner; forSecondBanner picks which field onNoAD reloads, so each banner
     * retries on its own.
     */
    private   class BannerListener implements UnifiedBannerADListener {

        // 为true时监听第二个banner
        private final boolean forSecondBanner;

        BannerListener(boolean forSecondBanner) {
            this.forSecondBanner = forSecondBanner;
        }

        @Override
        public void onNoAD(AdError adError) {
            try {
                // On each no-fill the matching banner requests again while the screen is resumed;
                // after onStop, or once onDestroy nulls the field, no retry happens.
                UnifiedBannerView view = forSecondBanner ? bannerViewOne : bannerView;
                if(view != null && resumed){
                    view.loadAD();
                }
                Log.i( "AD_DEMO", "BannerNoAD，getErrorCode=" + adError.getErrorCode());
                Log.i( "AD_DEMO", "BannerNoAD，getErrorMsg=" + adError.getErrorMsg());
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onADReceive() {
        }

        @Override
        public void onADExposure() {
        }

        @Override
        public void onADClosed() {
            //广告被关闭

        }

        @Override
        public void onADClicked() {
            Log.i( "onADClicked", "点击了广告！！！");
            // Stored click times feed DateUtils.isExpired in loadBannerAds.
            ADSettingInfo.getInstance().saveBannerClick(QuestionActivity.this,new ADInfo(System.currentTimeMillis(),1));
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADCloseOverlay() {

        }

    }
    /**
     * Created lazily and reused across resumes; destroyed and nulled in onDestroy.
     */
    UnifiedInterstitialAD interstitialAd;
    private void loadInterstitial() {
        // A txAppId of "-1" or "1" turns ad loading off.
        if(Constants.txAppId.equals("-1") || Constants.txAppId.equals("1")) {
            return;
        }
        L.log("加载插屏广告");

        // Reusing one instance means each qualifying onResume only calls loadAD again.
        if(interstitialAd == null) {
            interstitialAd = new UnifiedInterstitialAD(this, Constants.txAppId, Constants.txInterstitialPosId, new InterstitialListener());
        }

        interstitialAd.loadAD();
    }

    /**
     * Creates banner views only when the stored banner click has expired per DateUtils.isExpired,
     * then loads whichever views exist.
     */
    private void loadBannerAds(){
        if(Constants.txAppId.equals("-1") || Constants.txAppId.equals("1")) {
            return;
        }
        if(DateUtils.isExpired(ADSettingInfo.getInstance().getBannerClick(this))) {
            loadBanner();
        }

        // On a fresh activity whose stored click has not expired, both fields are still null, so
        // nothing is loaded here.
        try {
            if (bannerView != null) {
                bannerView.loadAD();
            }

            if(bannerViewOne != null) {
                bannerViewOne.loadAD();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void loadBanner() {
        if(Constants.txAppId.equals("-1") || Constants.txAppId.equals("1")) {
            return;
        }
        // The banner position id is switched off by the same two values as txAppId.
        if(Constants.txBannerPosId.equals("-1") || Constants.txBannerPosId.equals("1")) {
            return;
        }


        L.log("加载banner广告:"+Constants.txAppId);
        // The first banner always goes into bannerContainerOne and uses BannerListener(false).
        bannerView=new UnifiedBannerView(this,Constants.txAppId,Constants.txBannerPosId,new BannerListener(false));
        bannerContainerOne.addView(bannerView,createBannerLayoutParams());


        try {
            // nextInt(5) yields 0 to 4 and only 2 adds a second banner, so with isMoreGG set the
            // chance is one in five. A null config throws here and is caught, leaving only the
            // first banner.
            if (MyApplication.getInstance().getConfig().isMoreGG()) {
                Random r = new Random();
                int i = r.nextInt(5);
                L.log("随机数：" + i);
                switch (i) {
                    case 2:
                        //再加载一个广告
                        bannerViewOne = new UnifiedBannerView(this, Constants.txAppId, Constants.txBannerPosId, new BannerListener(true));
                        bannerContainer.addView(bannerViewOne,createBannerLayoutParams());
                        break;
                    default:
                        break;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.goQQ)
    void clickQQ(){
        // Type 1 selects the chat link in jumpToQq.
        openQq(1,"123456789");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before any ad request, so an interstitial that arrives quickly can be
        // shown.
        resumed = true;
        // The interstitial is considered only when the show count is a multiple of showInterval:
        // with showInterval 3, counts 0, 3 and 6 qualify. showInterval must not be zero, or the
        // modulo throws.
        if (MyApplication.getInstance().getShowCount() % MyApplication.getInstance().showInterval == 0) {
            if(config != null) {
                if ("tengxun".equals(config.getMyssp())) {
                    //加载插屏广告
                    if(DateUtils.isExpired(ADSettingInfo.getInstance().getInterstitialClick(this))) {
                        loadInterstitial();
                    }
                }
            }
        }
        // Incremented on every resume, after the check, whether or not an ad was requested.
        MyApplication.getInstance().incrementShowCount();
    }

    /**
     * True from onResume until onStop rather than onPause, so a paused but visible screen still
     * shows and reloads ads.
     */
    private boolean resumed;
    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
        L.log("|暂停");
    }
    void initViews() {

    }
    /**
     * The version field gets getVersionName(), while the text of the third input is joined with
     * device info by "----" into the device field. On success the title and content inputs are
     * cleared but the third is kept; on failure the HUD shows an error.
     */
    void sendFeedback(String title,String content,String version) {
        L.log("发送");
        MxzMyfeedback myfeedback = new MxzMyfeedback();
        myfeedback.setTitle(title);
        myfeedback.setContent(content);
        myfeedback.setChanel(MyUtil.getChannel(this));
        myfeedback.setVersion(getVersionName());
        myfeedback.setAppname("自动快手极速版");
        myfeedback.setOs(DeviceUtils.getOsVersion());
        myfeedback.setDevide(version+"----"+ DeviceInfoUtils.getDeviceInfo(this));
        api.addFeedback(myfeedback, new BaseCallBackListener() {
            String failMessage = "提交失败";

            @Override
            public void onSuccess(Object o) {
                String data = GsonUtil.toJson(o);
                L.log("成功 onSuccess ,data = \n" + data);
                // The parent's onSuccess receives the JSON string, not the original object.
                super.onSuccess(data);
                progressHud.showSuccessWithStatus("反馈成功，感谢您的宝贵意见");
                feedback_content_title.setText("");
                feedback_content_et.setText("");

            }

            @Override
            public void onError(@NonNull Throwable e) {
                L.log(e.getMessage());
                QuestionActivity.this.showToast("获取通知失败，请重新获取");
                progressHud.showErrorWithStatus("反馈失败");
            }
        });

    }

    /**
     * isQqInstalled shows its own toast when the app is missing, so in that case two toasts
     * appear.
     */
    public void openQq(int type,String qqnum) {
        if  (isQqInstalled())
        {
            jumpToQq(type, qqnum);
        } else {
            Toast.makeText(this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转到qq聊天或资料卡
     */
    public void jumpToQq(int type, String qqnum) {
        // Type 1 builds a chat link, 2 a personal card and 3 a group card; the link is opened with
        // ACTION_VIEW, so the installed messaging app must handle these schemes.
        String url = null;
        if (type == 1) {
            url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqnum;
        } else if (type == 2) {
            url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + qqnum
                    + "&card_type=person&source=qrcode";// 个人
        } else if (type == 3) {
            url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + qqnum
                    + "&card_type=group&source=qrcode";// 群
        }
        L.log("跳转：" + url);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 检查qq是否安装
     */
    public boolean isQqInstalled() {
        try {
            // A missing package makes getApplicationInfo throw NameNotFoundException; that
            // exception is the only signal used.
            getPackageManager().getApplicationInfo("com.tencent.mobileqq",
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            showToast("请检查是否安装了QQ或者QQ版本过低");
            return false;
        }
    }
}
