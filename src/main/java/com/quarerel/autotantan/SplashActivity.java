/*
 * Decides at launch which ad configuration the app uses and whether a splash ad appears before the
 * main screen. onCreate reads the installed version code and requests any missing runtime
 * permissions. Once permissions are in place, loadAdConfig checks for an upgrade and then either
 * reuses the cached config or fetches config rows from the server. applyConfig saves a freshly
 * fetched config and copies its ad IDs into the static Constants fields that later screens read.
 * It then either opens MainNewActivity or starts a splash ad. The ad callbacks and the lifecycle
 * share the canProceed flag, so the main screen opens only while this screen is in the foreground.
 */
package com.quarerel.autotantan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quarerel.autotantan.api.BaseCallBackListener;
import com.quarerel.autotantan.model.ADInfo;
import com.quarerel.autotantan.model.ConfigList;
import com.quarerel.autotantan.model.MxzMyconfig;
import com.quarerel.autotantan.model.MyConfig;
import com.quarerel.autotantan.util.ADSettingInfo;
import com.quarerel.autotantan.util.Constants;
import com.quarerel.autotantan.util.ConvertConfig;
import com.quarerel.autotantan.util.DateUtils;
import com.quarerel.autotantan.util.GsonUtil;
import com.quarerel.autotantan.util.L;
import com.quarerel.autotantan.util.MyUtil;
import com.quarerel.autotantan.util.SettingInfo;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity
        implements SplashADListener {

    private SplashAD splashAD;
    private ViewGroup splashContainer;

    private TextView skipView;
    private ImageView splashHolder;
    /**
     * The %d is filled in onADTick with the remaining seconds, rounded.
     */
    private static final String skipCountdownFormat = "点击跳过 %d";
    /**
     * Holds the result of checkUpgrade; loadAdConfig continues loading the config whether or not
     * an upgrade was found.
     */
    private boolean upgradeAvailable;

    private final int defaultCode = 0;
    /**
     * 为true时可以跳转到主界面
     */
    public boolean canProceed = false;


    /**
     * Installed version code, read in onCreate before any config work. It is sent to the server,
     * compared with each config row's version, and copied into the fallback config.
     */
    int versionCode = 0;

    int retryDelay = 0;

    /**
     * Counts splash reloads after error 501. Retries happen while it is 0 through 50, which allows
     * 51 retries. The next 501, seeing 51, opens the main screen.
     */
    int adRetryCount = 0;


    /**
     * Asks the server for config rows for this app name, version and channel. An empty channel is
     * sent as a fixed default market value. The two callback branches below decide which config is
     * applied.
     */
    private void loadConfigFromServer() {
        String qudao = MyUtil.getChannel(this);
        MxzMyconfig myconfig = new MxzMyconfig();
        myconfig.setAppName("kuaishoujisu");
        myconfig.setMyversion("" + versionCode);

        if (TextUtils.isEmpty(qudao)) {
            myconfig.setShichang("qq");
        } else {
            myconfig.setShichang(qudao);
        }
        api.requestConfig(myconfig, new BaseCallBackListener() {
            String failMessage = "获取失败";

            @Override
            public void onSuccess(Object response) {
                // The response is turned into JSON and parsed again as ConfigList to get typed
                // rows.
                String data = GsonUtil.toJson(response);
                L.log("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                ConfigList myConfigInfo = GsonUtil.fromJson(data, ConfigList.class);

                List<MxzMyconfig> list = myConfigInfo.getRows();
                // With no rows, or none for the installed version, a message is shown and the main
                // screen opens with no config applied.
                if (list.size() == 0) {
                    showMessage("没有对应的配置文件，请找作者QQ  123456789");
                    goToMain();
                } else {
                    for (MxzMyconfig config : list) {
                        L.log("versionCode：" + versionCode);
                        MyConfig myConfig = ConvertConfig.convert(config);
                        String banben = myConfig.getMyversion();
                        if (!TextUtils.isEmpty(banben)) {
                            // Example: with versionCode 12, a row whose version string is "12" is
                            // applied, a row with "11" is passed over, and a row with an empty
                            // version is only logged.
                            int rowVersionCode = Integer.parseInt(banben);
                            L.log("banben版本：" + rowVersionCode);
                            // Rows for other versions are skipped; the first matching row is
                            // applied and saved.
                            if (rowVersionCode == versionCode) {
                                applyConfig(myConfig, true);
                                return;
                            }
                        } else {
                            L.log("版本是空的");
                        }
                    }//for
                    showMessage("没有对应的配置文件，请找作者QQ  123456789");
                    goToMain();

                }

            }

            @Override
            public void onFailure(@NonNull Throwable e) {
                L.log(e.getMessage());

                Toast.makeText(SplashActivity.this, "app打开失败，请检查网络，重新打开，或者更新版本", Toast.LENGTH_LONG).show();
                // Fallback config: ads on, interval "3", and the splash provider that applyConfig
                // checks for. The Baidu IDs and the close flag are null, so applyConfig takes the
                // ad-showing branch.
                MyConfig myConfig = new MyConfig();
                myConfig.setAppName("kuaishoujisu");
                myConfig.setBaiduappid(null);
                myConfig.setBaiduBannerPosID(null);
                myConfig.setBaiduInterPosID(null);
                myConfig.setBaiduSplashPosID(null);
                myConfig.setClosegg(null);
                myConfig.setDescription(null);
                myConfig.setMoreGG(true);
                myConfig.setMoreGGNum("3");
                myConfig.setMyssp("tengxun");
                myConfig.setMyversion("" + versionCode);
                myConfig.setOpenGG(true);
                myConfig.setShareurl("自动快手极速版 APP，长按复制然后去手机自带的浏览器打开 https://share.example/job/blob/master/README.md");
                myConfig.setShichang("suoyou");
                myConfig.setTxappid("YOUR_TX_APP_ID");
                myConfig.setTxBannerPosID("YOUR_TX_BANNER_POS_ID");
                myConfig.setTxInterteristalPosID("YOUR_TX_INTERSTITIAL_POS_ID");
                myConfig.setTxNativeID("YOUR_TX_NATIVE_ID");
                myConfig.setTxSplashPosID("YOUR_TX_SPLASH_POS_ID");
                myConfig.setUrl("");
                // Saving with isSave true stamps a fresh datetime, so this fallback is reused from
                // the cache on later launches until DateUtils reports it expired.
                applyConfig(myConfig, true);


            }
        });
    }

    /**
     * 检查升级
     */
    private boolean checkUpgrade() {
        // Only a server version code strictly greater than the installed one starts
        // Beta.checkUpgrade and returns true. A null upgrade record, an equal or lower code, or
        // any exception returns false.
        try {
            UpgradeInfo info = Beta.getUpgradeInfo();
            if (info != null) {
                int serverCode = info.versionCode;
                int nowVersionCode = getVersionCode();
                if (serverCode > nowVersionCode) {
                    L.log("有新版本");
                    //序号较大，有升级
                    Beta.checkUpgrade();
                    return true;
                } else {
                    L.log(nowVersionCode + "版本：" + serverCode);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 直接调转到主界面
     */
    private void goToMain() {
        // finish() takes the splash off the back stack, so Back from the main screen does not come
        // here again.
        Intent intent = new Intent(this, MainNewActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = this.findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        splashHolder = findViewById(R.id.splash_holder);

        // Read before the permission checks because both config paths compare against it.
        versionCode = MyUtil.getVersionCode(this);
        // Collects only the permissions not yet granted. An empty list goes straight to
        // loadAdConfig; otherwise the result arrives in onRequestPermissionsResult.
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (permissions.size() == 0) {//权限都已授予
                loadAdConfig();
            } else {
                //请求权限方法
                String[] permissionsArr = permissions.toArray(new String[permissions.size()]);//将List转为数组
                // Request code 0 is the code matched by case 0 in onRequestPermissionsResult.
                requestPermissions(permissionsArr, 0);
            }
        } else {//这个说明系统版本在6.0之下，不需要动态获取权限。
            loadAdConfig();
        }
    }

    /**
     * 从本地获取缓存的配置文件。有可能没有或者过期了
     * 展示哪个广告是由这里来控制的
     */
    private void loadAdConfig() {
        //有更新，就先更新
        upgradeAvailable = checkUpgrade();
        // The cache is reused without a network call only when all of these hold: a config exists,
        // its datetime is not expired, ads are on, and its version parses and equals versionCode.
        // Every other case refetches, including a parse exception. The cached copy is applied with
        // isSave false, so its original datetime is kept.
        MyConfig savedConfig = MyApplication.getInstance().getConfig();
        if (savedConfig != null) {
            if (DateUtils.isExpired(savedConfig.getDatetime())) {
                L.log("数据保留了一天，重新获取一次");
                loadConfigFromServer();
            } else {
                L.log("以及有数据了");

                if (savedConfig.isOpenGG()) {

                    try {
                        if (versionCode == Integer.parseInt(savedConfig.getMyversion())) {
                            applyConfig(savedConfig, false);
                        } else {
                            loadConfigFromServer();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        loadConfigFromServer();
                    }

                } else {
                    loadConfigFromServer();
                }
            }
        } else {
            loadConfigFromServer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home key events here. All other keys get default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                try {
                    // Only the first entry of grantResults decides. An empty array throws, and the
                    // catch also opens the settings screen.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //用户同意使用write
                        loadAdConfig();
                    } else {
                        //用户不同意，引导用户手动授予
                        openPermissionSettings();
                    }
                } catch (Exception e) {
                    openPermissionSettings();
                    e.printStackTrace();
                }
                return;
            }
            default: {
                //其他权限回调
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
        }
    }

    /**
     * 提示到设置中开始权限
     */
    private void openPermissionSettings() {
        showMessage("请开启《获取手机信息》《定位》和《读取手机存储》这几个权限");
        // Opens this app's page in system settings and finishes the splash, so the config flow
        // does not continue from here.
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        i.setData(uri);
        startActivity(i);
        this.finish();
    }

    @Override
    public void onADDismissed() {
        L.logWithTag("AD_DEMO", "SplashADDismissed");
        // If this arrives while paused, next() only sets canProceed, and onResume then opens the
        // main screen.
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        // Error 501 retries the same splash request through showSplashAd, which may open the main
        // screen instead if a recent click is still within its window. Any other code, or a null
        // error, opens the main screen.
        if (error != null) {
            int errorCode = error.getErrorCode();
            L.logWithTag("AD_DEMO", "LoadSplashADFail, eCode=" + errorCode);
            L.logWithTag("AD_DEMO", "LoadSplashADFail, eCode=" + error.getErrorMsg());
            if (errorCode == 501) {//没有广告
                if (adRetryCount > 50) {
                    goToMain();
                } else {
                    L.log("无广告返回：建议重新请求广告");
                    adRetryCount++;
                    showSplashAd(this, splashContainer, skipView, Constants.txAppId, Constants.txSplashPosId, this, 5000);

                }
            } else {
                goToMain();
            }
        } else {
            goToMain();
        }
    }


    /**
     * 展示开屏广告的封装函数
     */
    private void showSplashAd(Activity activity, ViewGroup adContainer, View
            skipContainer, String appId, String posId, SplashADListener
                                      adListener, int fetchDelay) {
        // A splash ad is fetched only when the stored last splash click is expired according to
        // DateUtils. After a recent click the main screen opens directly. Both callers pass 5000
        // as fetchDelay.
        if (DateUtils.isExpired(ADSettingInfo.getInstance().getSplashClick(this))) {
            // splashAD is replaced by a new instance on each retry from onNoAD.
            splashAD = new SplashAD(activity, skipContainer, appId, posId, adListener, fetchDelay);
            splashAD.fetchAndShowIn(adContainer);
        } else {
            goToMain();
        }

    }

    @Override
    public void onADPresent() {
        L.logWithTag("AD_DEMO", "SplashADPresent");
        // Once the ad is on screen, the skip countdown replaces the placeholder image.
        skipView.setVisibility(View.VISIBLE);
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADClicked() {
        L.logWithTag("AD_DEMO", "SplashADClicked");
        // This stored click time is what showSplashAd checks, so splash ads stay off until
        // DateUtils reports it expired.
        ADSettingInfo.getInstance().saveSplashClick(this, new ADInfo(System.currentTimeMillis(), 1));
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        L.logWithTag("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Example: 4600 ms becomes 4.6 seconds, which rounds to 5.
        skipView.setText(String.format(skipCountdownFormat, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long expireTimestamp) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // canProceed is true here only if next() set it while paused. In that case the move to the
        // main screen happens now. Setting it true afterwards lets a later dismiss proceed at
        // once.
        if (canProceed) {
            //广告展示，按home，回到app时
            next();
        }
        canProceed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that a dismiss in the background only marks readiness and does not start the
        // main screen.
        canProceed = false;
    }

    private void releaseResources() {

    }

    /**
     * 跳转到下个页面
     */
    private void next() {
        if (canProceed) {
            goToMain();
        } else {
            canProceed = true;
        }
    }

    /**
     * 应用配置文件，决定是否展示广告
     */
    private void applyConfig(MyConfig myConfig, boolean isSave) {
        boolean openAD = myConfig.isOpenGG();
        L.log(myConfig.toString());
        L.log("shifou是否打开广告：" + openAD + "  getMoreGGNum:" + myConfig.getMoreGGNum());
        // Saving stamps the current time as datetime, writes the config as JSON through
        // SettingInfo and sets it on MyApplication. loadAdConfig later checks that datetime for
        // expiry.
        if (isSave) {
            myConfig.setDatetime("" + System.currentTimeMillis());
            Gson gson = new Gson();//创建Gson对象
            String gsonData = gson.toJson(myConfig);
            L.log("保存json ：" + gsonData);
            SettingInfo.getInstance().saveConfigJson(this, gsonData);
            MyApplication.getInstance().setConfig(myConfig);
        }
        String closeAD = myConfig.getClosegg();
        // Only the exact string "true" closes ads. Null, empty or any other value keeps them on.
        if (!TextUtils.isEmpty(closeAD) && "true".equals(closeAD)) {
            //检测到设置云端为关闭广告
            L.log("此人购买了去广告");
            //设置不展示广告，直接调转
            Constants.txAppId = "-1";
            Constants.txBannerPosId = "-1";
            Constants.txSplashPosId = "-1";
            Constants.txInterstitialPosId = "-1";
            Constants.txNativeId = "-1";

            Constants.baiduAppId = "-1";
            Constants.baiduBannerPosId = "-1";
            Constants.baiduSplashPosId = "-1";
            Constants.baiduInterPosId = "-1";
            goToMain();

        } else {
            // These static fields are what later screens pass to the ad views.
            Constants.txAppId = myConfig.getTxappid();
            Constants.txBannerPosId = myConfig.getTxBannerPosID();
            Constants.txSplashPosId = myConfig.getTxSplashPosID();
            Constants.txInterstitialPosId = myConfig.getTxInterteristalPosID();
            Constants.txNativeId = myConfig.getTxNativeID();

            Constants.baiduAppId = myConfig.getBaiduappid();
            Constants.baiduBannerPosId = myConfig.getBaiduBannerPosID();
            Constants.baiduSplashPosId = myConfig.getBaiduSplashPosID();
            Constants.baiduInterPosId = myConfig.getBaiduInterPosID();
            try {
                // showInterval is the modulus TimeActivity.onResume applies to the show count. A
                // null or non-numeric value is caught and leaves the previous interval in place.
                MyApplication.getInstance().showInterval = Integer.parseInt(myConfig.getMoreGGNum());
            } catch (Exception exe) {
                exe.printStackTrace();

            }

            L.log("--" + Constants.txAppId);
            L.log("--" + Constants.txBannerPosId);
            L.log("--" + Constants.txSplashPosId);
            L.log("--" + Constants.txInterstitialPosId);
            L.log("--" + Constants.txNativeId);
            L.log("--" + Constants.baiduAppId);
            L.log("--" + Constants.baiduBannerPosId);
            L.log("--" + Constants.baiduSplashPosId);
            L.log("--" + Constants.baiduInterPosId);

            // Only the provider value "tengxun" gets a splash ad. Any other provider goes straight
            // to the main screen.
            if ("tengxun".equals(myConfig.getMyssp())) {
                showSplashAd(this, splashContainer, skipView, Constants.txAppId, Constants.txSplashPosId, this, 5000);
            } else {
                goToMain();
            }
        }

    }

}
