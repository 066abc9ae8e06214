/*
 * A settings screen for two automation values, the random video switch delay and the like
 * probability, which also shows banner and interstitial ads. Each seek bar updates its label while
 * dragging and passes its value to ReplyConfig only when released. Ads load only if the cached
 * config names the "tengxun" provider and the IDs set by SplashActivity are not the disabled
 * marker. onResume loads an interstitial when the app-wide show count is a multiple of
 * showInterval. The resumed flag, set in onResume and cleared in onStop, keeps banners from
 * reloading and interstitials from showing while the screen is stopped.
 */
package com.quarerel.autotantan;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarerel.autotantan.model.ADInfo;
import com.quarerel.autotantan.model.MyConfig;
import com.quarerel.autotantan.util.ADSettingInfo;
import com.quarerel.autotantan.util.Constants;
import com.quarerel.autotantan.util.DateUtils;
import com.quarerel.autotantan.util.L;
import com.quarerel.autotantan.views.TemplateTitle;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Random;

public class TimeActivity extends BaseActivity {


    /**
     * True between onResume and onStop. Banner onNoAD reloads and interstitial display both check
     * it.
     */
    private boolean resumed;
    @BindView(R.id.timetext)
    TextView timetext;
    @BindView(R.id.mseekbar)
    SeekBar mseekbar;
    @BindView(R.id.tt_head)
    TemplateTitle tt_head;

    @BindView(R.id.likeseekbar)
    SeekBar likeseekbar;
    @BindView(R.id.liketv)
    TextView liketv;
    /**
     * Label prefixes: the delay label appends seconds, and the like label appends the raw progress
     * as a percent.
     */
    String timeLabel = "(默认不低于5秒)随机切换视频时间:";
    String likeLabel = "设置点赞概率，百分之 ";


    RelativeLayout bannerContainer;//banner广告栏
    RelativeLayout bannerContainerOne;//banner广告栏


    //广告
    UnifiedBannerView bannerView;
    UnifiedBannerView moreBannerView;//随机展示的额外广告条

    /**
     * Cached config read in onCreate. When it is null, no banners load and no interstitial is
     * tried.
     */
    private MyConfig config;

    UnifiedInterstitialAD interstitialAd;//插屏广告


    /**
     * 生成一个广告条尺寸的布局参数
     */
    private RelativeLayout.LayoutParams createBannerLayoutParams() {
        // Full display width, with height equal to width divided by 6.4. A 1080 px wide display
        // gives 168.75, which rounds to 169 px.
        Point p = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(p);
        int adHeight = Math.round(p.x / 6.4F);
        return new RelativeLayout.LayoutParams(p.x, adHeight);
    }

    private void loadBannerAds() {
        // In onNoAD the banner reloads only while resumed, so failures keep triggering new loads
        // until onStop.
        bannerView = new UnifiedBannerView(this, Constants.txAppId, Constants.txBannerPosId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                try {
                    if (bannerView != null && resumed) {//如果恢复状态，重新拉取广告
                        bannerView.loadAD();
                    }

                    Log.i("AD_DEMO", "BannerNoAD，getErrorCode=" + adError.getErrorCode());
                    Log.i("AD_DEMO", "BannerNoAD，getErrorMsg=" + adError.getErrorMsg());
                } catch (Exception ex) {
                    ex.printStackTrace();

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

            }

            @Override
            public void onADClicked() {
                Log.i("onADClicked", "点击了广告！！！");
                // The recorded click time makes loadAds skip creating banners until DateUtils
                // reports it expired.
                ADSettingInfo.getInstance().saveBannerClick(TimeActivity.this, new ADInfo(System.currentTimeMillis(), 1));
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
        });
        // The main banner goes into bannerContainerOne; the optional extra banner goes into
        // bannerContainer.
        bannerContainerOne.addView(bannerView, createBannerLayoutParams());
        try {
            // If getConfig() returns null, the resulting exception is caught, so the extra banner
            // is skipped while the main one stays added.
            if (MyApplication.getInstance().getConfig().isMoreGG()) {
                Random rand = new Random();
                // nextInt(5) gives 0 to 4, so numInt == 2 happens about one time in five.
                int numInt = rand.nextInt(5);
                L.log("随机数：" + numInt);
                if (numInt == 2) {
                    //随机展示一个额外的banner广告
                    moreBannerView = new UnifiedBannerView(this, Constants.txAppId, Constants.txBannerPosId, new UnifiedBannerADListener() {
                        @Override
                        public void onNoAD(AdError adError) {
                            try {
                                if (moreBannerView != null && resumed) {//如果恢复状态，重新拉取广告
                                    moreBannerView.loadAD();
                                }

                                Log.i("AD_DEMO", "BannerNoAD，getErrorCode=" + adError.getErrorCode());
                                Log.i("AD_DEMO", "BannerNoAD，getErrorMsg=" + adError.getErrorMsg());
                            } catch (Exception ex) {
                                ex.printStackTrace();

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

                        }

                        @Override
                        public void onADClicked() {
                            Log.i("onADClicked", "点击了广告！！！");
                            ADSettingInfo.getInstance().saveBannerClick(TimeActivity.this, new ADInfo(System.currentTimeMillis(), 1));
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
                    });
                    bannerContainer.addView(moreBannerView, createBannerLayoutParams());
                }

            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }

    }

    /**
     * 显示广告
     */
    private void loadAds() {
        // "-1" is what SplashActivity.applyConfig sets when ads are closed. The value "1" is also
        // treated as no ads.
        if (Constants.txAppId.equals("-1") || Constants.txAppId.equals("1")) {
            return;
        }

        try {
            // Banner views are created only when the last banner click is expired. Otherwise both
            // views stay null and nothing loads.
            if (DateUtils.isExpired(ADSettingInfo.getInstance().getBannerClick(this))) {
                loadBannerAds();    //创建广告条
            }
            // This is the first load; later reloads come only from the banners' onNoAD while
            // resumed.
            if (bannerView != null) {
                bannerView.loadAD();    //加载网络广告
            }

            if (moreBannerView != null) {
                moreBannerView.loadAD();    //加载网络广告
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    private void loadInterstitial() {
        L.log("加载插屏广告");
        // Created once and reused. Each qualifying onResume calls loadAD again, and
        // InterstitialAdListener shows the ad when it is received.
        if (interstitialAd == null) {
            interstitialAd = new UnifiedInterstitialAD(this, Constants.txAppId, Constants.txInterstitialPosId, new InterstitialAdListener());
        }
        interstitialAd.loadAD();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.time_activity);
        ButterKnife.bind(this);

        tt_head.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Progress is in milliseconds and is shown as seconds: a progress of 5000 appears as 5.0.
        int progress = ReplyConfig.getInstance().getDelay();
        mseekbar.setProgress(progress);
        float f = (float) (progress * 0.001);
        timetext.setText(timeLabel + f + "秒");
        mseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float f = (float) (i * 0.001);
                L.log("aaa" + f);
                timetext.setText(timeLabel + f + "秒");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only on release, not on every drag step. Both setDelay and saveDelay
                // receive the final progress.
                ReplyConfig.getInstance().setDelay(seekBar.getProgress());
                ReplyConfig.getInstance().saveDelay(TimeActivity.this, seekBar.getProgress());
            }
        });
        // The like probability is the raw progress value, shown after likeLabel as a percent.
        int likeNum = ReplyConfig.getInstance().getLikeNum();
        likeseekbar.setProgress(likeNum);
        liketv.setText(likeLabel + likeNum);
        likeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                liketv.setText(likeLabel + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ReplyConfig.getInstance().setLikeNum(seekBar.getProgress());
                ReplyConfig.getInstance().saveLikeNum(TimeActivity.this, seekBar.getProgress());
            }
        });

        //广告加载拉去
        bannerContainer = this.findViewById(R.id.bannerContainer);
        bannerContainerOne = this.findViewById(R.id.bannerContainerone);
        // Read once here. onResume also depends on this field to decide on interstitials.
        config = MyApplication.getInstance().getConfig();
        if (config != null) {
            if ("tengxun".equals(config.getMyssp())) {
                loadAds();//加载广告
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //要销毁广告，防止内存泄漏

        try {
            // Each view is set to null after destroy. A failure during cleanup is caught and
            // ignored.
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            if (moreBannerView != null) {
                moreBannerView.destroy();
                moreBannerView = null;
            }
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Example: with showInterval 3, counts of 0, 3, 6 and so on pass the check. The count is
        // read before incrementShowCount runs, so the value checked is the one from before this
        // resume.
        if (MyApplication.getInstance().getShowCount() % MyApplication.getInstance().showInterval == 0) {
            //按次数展示
            if (config != null) {
                if ("tengxun".equals(config.getMyssp())) {
                    //判断是否应该显示插屏广告
                    if (DateUtils.isExpired(ADSettingInfo.getInstance().getInterstitialClick(this))) {
                        loadInterstitial();//加载插屏广告
                    }

                }
            }

        }
        //递增
        MyApplication.getInstance().incrementShowCount();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so banner reloads and interstitial display stop while the screen is not visible.
        resumed = false;
        L.log("|暂停");

    }

    //插屏广告监听类
    public class InterstitialAdListener implements UnifiedInterstitialADListener {

        @Override
        public void onADReceive() {
            L.logWithTag("AD_DEMO", "onADReceive");//加载成功，则展示
            // A non-static inner class, so it reads interstitialAd and resumed directly. An ad that
            // arrives after onStop is not shown.
            if (interstitialAd != null && resumed) {
                interstitialAd.show();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            try {
                // Failures are only logged. Unlike the banners, the interstitial does not reload
                // here.
                Log.i("AD_DEMO", "BannerNoAD，getErrorCode=" + adError.getErrorCode());
                Log.i("AD_DEMO", "BannerNoAD，getErrorMsg=" + adError.getErrorMsg());
            } catch (Exception ex) {
                ex.printStackTrace();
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
            // This timestamp gates later interstitials through DateUtils.isExpired.
            ADSettingInfo.getInstance().saveInterstitialClick(TimeActivity.this, new ADInfo(System.currentTimeMillis(), 1));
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


}
