package com.quarerel.autotantan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quarerel.autotantan.adapter.HomeAdapter;
import com.quarerel.autotantan.model.ADInfo;
import com.quarerel.autotantan.model.ChackUpdate;
import com.quarerel.autotantan.model.HomeItem;
import com.quarerel.autotantan.model.MainMessage;
import com.quarerel.autotantan.model.MyConfig;
import com.quarerel.autotantan.model.OpenService;
import com.quarerel.autotantan.model.Reward;
import com.quarerel.autotantan.model.Share;
import com.quarerel.autotantan.util.ADSettingInfo;
import com.quarerel.autotantan.util.Constants;
import com.quarerel.autotantan.util.DateUtils;
import com.quarerel.autotantan.util.L;
import com.quarerel.autotantan.util.PopupHelper;
import com.quarerel.autotantan.util.ResultCallback;
import com.quarerel.autotantan.util.SettingInfo;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainNewActivity extends BaseActivity  {
    public static final int REQUEST_CODE = 1000;
    public static final String APP_NAME = "自动快手极速版";

    private static final Class<?>[] ACTIVITY_CLASSES = {
            OpenService.class, BannerWebActivity.class, TimeActivity.class,
            MessageActivity.class, CommendActivity.class, QuestionActivity.class,
            Share.class, ChackUpdate.class, LoggerActivity.class
    };

    private static final String[] ITEM_TITLES = {
            "开启辅助服务", "使用介绍", "速度跟类型设置", "使用疑问", "软件推荐", "意见反馈", "分享给好友", "检查更新", "运行日志"
    };

    private static final int[] ITEM_ICONS = {
            R.mipmap.fuzhu, R.mipmap.jiesao, R.mipmap.sudu, R.mipmap.doubt, R.mipmap.tongzhi, R.mipmap.fankui, R.mipmap.share, R.mipmap.update, R.mipmap.dasan
    };

    private static final String[] ITEM_TIPS = {
            "", "", "", "", "好推荐", "", "", "", ""
    };

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.openReply) ToggleButton openReply;

    private ArrayList<HomeItem> homeItems;
    private HomeAdapter adapter;
    private PopupHelper accessibilityHelper; // 辅助功能提示
    private PopupHelper overlayHelper;
    /**
     * 广告条
     */
    RelativeLayout bannerContainer;
    RelativeLayout bannerContainerOne;
    UnifiedBannerView bannerView,extraBannerView;
    private MyConfig config;
    /**
     * onResume时为true，onStop时为false，避免在后台加载展示广告
     */
    private boolean isForeground;
    //插屏广告
    UnifiedInterstitialAD interstitialAd;
    private BroadcastReceiver accessibilityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MainNewActivity.this.isFinishing()) {
                return;
            }

            String action = intent.getAction();
            L.logWithTag("MainActivity", "receive-->" + action);

            if (QiangHongBaoService.ACTION_CONNECT.equals(action)) {
                // 辅助功能已连接，隐藏提示
                if (accessibilityHelper != null) {
                    accessibilityHelper.dismiss();
                }

            } else if (QiangHongBaoService.ACTION_DISCONNECT.equals(action)) {
                // 辅助功能已断开，显示提示
                showAccessibilityTip();

            } else if ("com.quarerel.robmoney.NOTIFY_LISTENER_CONNECT".equals(action)) {

            } else if ("com.quarerel.robmoney.NOTIFY_LISTENER_DISCONNECT".equals(action)) {

            }
        }
    };

    /**
     * 分享应用
     */
    private void shareApp() {
        try {
            // 确保配置可用
            if(config == null) {
                String configJson = SettingInfo.getInstance().getConfigJson(this);
                Gson gson = new Gson();
                config = gson.fromJson(configJson, MyConfig.class);
                MyApplication.getInstance().setConfig(config);
            }

            if(config == null) {
                showToast("分享失败，请重新尝试");
                return;
            }

            // 获取分享链接
            String shareUrl = config.getShareurl();

            if(TextUtils.isEmpty(shareUrl)) {
                showToast("分享链接还没准备好，等一会再试试看");
                return;
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "自动快手极速版下载地址：" + shareUrl);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "分享到"));

            // 同时复制分享链接到剪贴板
            ClipboardManager clipboard =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(shareUrl);
            showToast("分享链接复制成功，粘贴发送给你的好友吧！");
            HashMap<String,String> map = new HashMap<>();
            map.put("复制分享","复制成功");
            MobclickAgent.onEvent(this,"share",map);
        } catch (Exception e) {
            showToast("分享链接复制失败！");
            HashMap<String,String> map = new HashMap<>();
            map.put("复制分享","复制失败");
            MobclickAgent.onEvent(this,"share",map);
            e.printStackTrace();
        }
    }


    /**
     * 创建广条布局
     *
     * @return
     */
    private RelativeLayout.LayoutParams createBannerLayoutParams() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = Math.round(width / 6.4f);
        return new RelativeLayout.LayoutParams(width, height);
    }

    /**
     * 显示更新提示
     */
    private void showUpgradeTip() {
        try {
            UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
            if (upgradeInfo != null) {
                int latestVersionCode = upgradeInfo.versionCode;
                int currentVersionCode = getVersionCode();

                if (latestVersionCode > currentVersionCode) {
                    L.log("有新版本");
                    homeItems.get(7).setTip("有新版本");
                    adapter.setNewData(homeItems);
                }
                L.log(currentVersionCode + "版本：" + latestVersionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 适配器初始化，按数组索引处理点击事件
     */
    private void initAdapter() {
        adapter = new HomeAdapter(R.layout.item_home_view, homeItems);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Class<?> targetActivity = ACTIVITY_CLASSES[position];

                if (targetActivity.isAssignableFrom(OpenService.class)) {
                    openAccessibilitySettings();
                } else if (targetActivity.isAssignableFrom(Share.class)) {
                    shareApp();
                } else if (targetActivity.isAssignableFrom(ChackUpdate.class)) {
                    checkUpgrade();
                } else if (targetActivity.isAssignableFrom(Reward.class)) {

                } else {
                    Intent intent = new Intent(MainNewActivity.this, targetActivity);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadBannerAd() {
        //首页广告1
        bannerView = new UnifiedBannerView(this, Constants.txAppId, Constants.txBannerPosId,new UnifiedBannerADListener() {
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
                ADSettingInfo.getInstance().saveBannerClick(MainNewActivity.this,
                        new ADInfo(System.currentTimeMillis(),1));
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                try {
                    if (bannerView != null) {
                        if (isForeground) {
                            bannerView.loadAD();
                        }
                    }
                    Log.i("AD_DEMO", "BannerNoAD，getErrorCode=" + adError.getErrorCode());
                    Log.i("AD_DEMO", "BannerNoAD，getErrorMsg=" + adError.getErrorMsg());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        bannerContainerOne.addView(bannerView, createBannerLayoutParams());
        try {
            //判断是否显示额外广告
            if (MyApplication.getInstance().getConfig().isMoreGG()) {
                //产生0~4的随机数，为2时显示
                Random r = new Random();
                int i = r.nextInt(5);
                L.log("随机数：" + i);
                if (i == 2) {
                    //首页额外广告
                    extraBannerView = new UnifiedBannerView(this, Constants.txAppId, Constants.txBannerPosId,
                            new UnifiedBannerADListener() {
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
                                    //处于点击状态
                                    ADSettingInfo.getInstance().saveBannerClick(MainNewActivity.this,
                                            new ADInfo(System.currentTimeMillis(),1));
                                }

                                @Override
                                public void onADLeftApplication() {

                                }

                                @Override
                                public void onNoAD(AdError adError) {
                                    try {
                                        if (extraBannerView != null) {
                                            if (isForeground) {
                                                extraBannerView.loadAD();
                                            }
                                        }
                                        Log.i("AD_DEMO", "BannerNoAD，getErrorCode=" + adError.getErrorCode());
                                        Log.i("AD_DEMO", "BannerNoAD，getErrorMsg=" + adError.getErrorMsg());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onADOpenOverlay() {

                                }

                                @Override
                                public void onADCloseOverlay() {

                                }
                            });
                    bannerContainer.addView(extraBannerView, createBannerLayoutParams());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initHomeItems() {
        config = MyApplication.getInstance().getConfig();

        // 注册辅助功能广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(QiangHongBaoService.ACTION_CONNECT);
        filter.addAction(QiangHongBaoService.ACTION_DISCONNECT);
        filter.addAction("com.quarerel.robmoney.NOTIFY_LISTENER_DISCONNECT");
        filter.addAction("com.quarerel.robmoney.NOTIFY_LISTENER_CONNECT");
        registerReceiver(accessibilityReceiver, filter);

        // 构建首页列表数据
        homeItems = new ArrayList<>();
        for (int i = 0; i < ACTIVITY_CLASSES.length; i++) {
            HomeItem item = new HomeItem();
            if ("检查更新".equals(ITEM_TITLES[i])) {
                item.setTitle("版本要对应，否则可能没法用，版本:" + getVersionName());
            } else {
                item.setTitle(ITEM_TITLES[i]);
            }
            item.setActivity(ACTIVITY_CLASSES[i]);
            item.setImageResource(ITEM_ICONS[i]);
            item.setTip(ITEM_TIPS[i]);
            homeItems.add(item);
        }
    }

    private void initNotification() {
        showNotification();
    }

    private void loadAds() {
        if (!Constants.txAppId.equals("-1") && !Constants.txAppId.equals("1")) {
            try {
                //首页广条。
                if (DateUtils.isExpired(ADSettingInfo.getInstance().getBannerClick(this))) {
                    loadBannerAd();
                }
                if (bannerView != null) {
                    bannerView.loadAD();
                }
                if (extraBannerView != null) {
                    extraBannerView.loadAD();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ReplyConfig.getInstance().loadAll(this);
        //最新状态
        if (ReplyConfig.getInstance().isOpenReply()) {
            openReply.turnOn();
        } else {
            openReply.turnOff();
        }
        openReply.setListenerEnabled(false);
        openReply.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                L.log("开光：" + on);
                if (on) {
                    if (!QiangHongBaoService.isAccessibilityServiceEnabled()) {
                        showToast("打开，但是你还没有启动服务，请点击 开启辅助服务");
                    } else {
                        showToast("打开");
                    }
                } else {
                    showToast("关闭");
                }

                ReplyConfig.getInstance().setOpenReply(on);
                ReplyConfig.getInstance().saveReplySwitch(MainNewActivity.this, on);
                L.log("open :" + on);
                if (on) {
                    //判断服务是否已开启
                    if (QiangHongBaoService.isAccessibilityServiceEnabled()) {
                        if (accessibilityHelper != null) {
                            accessibilityHelper.dismiss();
                        }
                        onServiceReady();
                        return;
                    } else {
                        showAccessibilityTip();

                    }
                }
            }
        });
    }

    private void findViews() {
        bannerContainer = findViewById(R.id.bannerContainer);
        bannerContainerOne = findViewById(R.id.bannerContainerone);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void checkUpgrade() {
        Beta.checkUpgrade();
    }

    private void openAccessibilitySettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivity(intent);
            showToast(String.format(getResources().getString(R.string.tip), getResources().getString(R.string.app_name)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadInterstitialAd() {
        L.log("加载插屏广告");
        if (interstitialAd == null) {
            interstitialAd = new UnifiedInterstitialAD(this, Constants.txAppId, Constants.txInterstitialPosId,
                    new InterstitialAdListener());
        }
        interstitialAd.loadAD();
    }

    //回调
    public class InterstitialAdListener implements UnifiedInterstitialADListener {
        //插屏广告加载成功后，在前台时展示广告
        @Override
        public void onADReceive() {
            L.logWithTag("AD_DEMO", "onADReceive");
            if (interstitialAd != null && isForeground) {
                interstitialAd.show();
            }
        }

        @Override
        public void onVideoCached() {
        }

        //插屏广告曝光回调
        @Override
        public void onADExposure() {
        }

        //插屏广告点击回调
        @Override
        public void onADClicked() {
            //处于点击状态
            ADSettingInfo.getInstance().saveInterstitialClick(MainNewActivity.this,
                    new ADInfo(System.currentTimeMillis(),1));
        }

        //插屏广告关闭回调
        @Override
        public void onADClosed() {
        }

        //广告即将打开回调
        @Override
        public void onADOpened() {
        }

        //插屏广告离开应用回调
        @Override
        public void onADLeftApplication() {
        }

        //插屏广告加载失败回调
        @Override
        public void onNoAD(AdError error) {
            try {
                Log.i("AD_DEMO", "BannerNoAD，getErrorCode=" + error.getErrorCode());
                Log.i("AD_DEMO", "BannerNoAD，getErrorMsg=" + error.getErrorMsg());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void showDisclaimer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("免责任声明");
        String message = getString(R.string.agreement_message, getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NotificationHelper.getInstance(getApplicationContext()).setAgreed(true);
            }
        });
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NotificationHelper.getInstance(getApplicationContext()).setAgreed(false);
                finish();
            }
        });
        builder.show();
    }

    private void onLayoutReady() {
    }

    private void initOverlayHelper() {
        if (overlayHelper == null) {
            overlayHelper = new PopupHelper(this);
        }
        overlayHelper.requestPermission(new ResultCallback() {
            @Override
            public void onResult(String result) {
                onServiceReady();
            }
        });
    }


    /**
     * 显示辅助功能权限提示
     */
    private void showAccessibilityTip() {
        if (accessibilityHelper != null && accessibilityHelper.isShowing()) {
            return; // 已经显示提示，不重复显示
        }

        if (accessibilityHelper == null) {
            accessibilityHelper = new PopupHelper(this);
        }

        accessibilityHelper.showTip(
                "点击前往开启，找到自动快手极速版，点击进去启动自动快手极速版服务【永远要注意版本是否对应，否则就算刷了也可能刷不到金币，看使用介绍跟使用疑问】",
                new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText("a1b2c3d");
                        openAccessibilitySettings();
                    }
                });
    }

    /**
     * 处理广告展示逻辑
     */
    private void checkAdSchedule() {
        // 根据配置决定是否显示插屏广告
        if (MyApplication.getInstance().getShowCount() % MyApplication.getInstance().showInterval == 0
                && config != null
                && "tengxun".equals(config.getMyssp())
                && DateUtils.isExpired(ADSettingInfo.getInstance().getInterstitialClick(this))) {
            loadInterstitialAd();
        }

        // 增加展示计数
        MyApplication.getInstance().incrementShowCount();
    }


    @Override
    public void onBackPressed() {
        // 处理返回键逻辑
        if (accessibilityHelper != null && accessibilityHelper.isShowing()) {
            accessibilityHelper.dismiss();
        } else if (overlayHelper != null && overlayHelper.isShowing()) {
            overlayHelper.dismiss();
        } else {
            // 不退出应用，移至后台
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        setContentView(R.layout.activity_main_new);
        // BindView注解初始化
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // 初始化视图
        findViews();
        // 初始化首页数据
        initHomeItems();
        // 初始化列表适配器
        initAdapter();
        // 初始化通知
        initNotification();
        // 初始化更新提示
        showUpgradeTip();
        //初始化toolbar
        initToolbar();
        //判断是否加载广告
        if (config != null && "tengxun".equals(config.getMyssp())) {
            //加载和展示广告
            loadAds();
        }
        //初始化
        if (overlayHelper == null) {
            overlayHelper = new PopupHelper(this);
        }

        // 检查辅助功能
        if (!QiangHongBaoService.isAccessibilityServiceEnabled()) {
            showAccessibilityTip();
        } else {
            if (accessibilityHelper != null) {
                accessibilityHelper.dismiss();
            }
        }
        keepScreenOn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            // 清理资源
            unregisterReceiver(accessibilityReceiver);
            // destroy bannerView
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            if (extraBannerView != null) {
                extraBannerView.destroy();
                extraBannerView = null;
            }
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }

            // 释放辅助功能提示
            if (accessibilityHelper != null) {
                accessibilityHelper.release();
            }

            // 释放另一个提示
            if (overlayHelper != null) {
                overlayHelper.release();
            }
        }catch (Exception e){

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainMessage event) {
        L.log("onEventBus() returned: " + event);
    }


    public void onServiceReady() {
        //服务已开启
    }


    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        if (ReplyConfig.getInstance().isOpenReply()) {
            openReply.turnOn();
        } else {
            openReply.turnOff();
        }
        // 显示免责声明
        if (!NotificationHelper.getInstance(this).isAgreed()) {
            showDisclaimer();
        }
        //检查广告显示安排
        checkAdSchedule();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
        L.log("|暂停");
    }

    @Override
    public String getVersionName() {
        PackageManager packageManager = getPackageManager();
        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public boolean isQqInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            showToast("请检查是否按照了QQ或者QQ版本过低");
        }
        return false;
    }

    public void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.view_notification);
        String id = "kuaishoujisuban";
        String name = "小助手";

        //左侧按钮
        Intent leftIntent = new Intent(this, NotificationClickReceiver.class);
        leftIntent.putExtra("code", QiangHongBaoService.LEFT);
        remoteViews.setOnClickPendingIntent(R.id.leftbtn, PendingIntent.getBroadcast(getApplicationContext(),
                1,
                leftIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        //右侧按钮
        Intent rightIntent = new Intent(this, NotificationClickReceiver.class);
        rightIntent.putExtra("code", QiangHongBaoService.RIGHT);
        remoteViews.setOnClickPendingIntent(R.id.rightbtn, PendingIntent.getBroadcast(getApplicationContext(),
                2,
                rightIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        //上方按钮
        Intent topIntent = new Intent(this, NotificationClickReceiver.class);
        topIntent.putExtra("code", QiangHongBaoService.UP);
        remoteViews.setOnClickPendingIntent(R.id.topbtn, PendingIntent.getBroadcast(getApplicationContext(),
                3,
                topIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        //下方按钮
        Intent bottomIntent = new Intent(this, NotificationClickReceiver.class);
        bottomIntent.putExtra("code", QiangHongBaoService.DOWN);
        remoteViews.setOnClickPendingIntent(R.id.bottombtn, PendingIntent.getBroadcast(getApplicationContext(),
                4,
                bottomIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android O之上需要渠道
            //实例化一个渠道
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            //为消息系统添加一个渠道
            manager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(this, id);
            builder.setCustomContentView(remoteViews);
            builder.setChannelId(id);
            builder.setAutoCancel(false);//点击后不自动消失
            builder.setOngoing(true);//常驻通知，不可移除
            builder.setSmallIcon(R.mipmap.icon);
            notification = builder.build();
        } else {//Android O之下不需要渠道
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    //设置内容
                    .setContent(remoteViews)
                    .setSmallIcon(R.mipmap.icon)
                    //点击后不自动消失
                    .setAutoCancel(false)
                    //常驻通知，不可移除
                    .setOngoing(true)
                    //设置渠道id
                    .setChannelId(id);
            notification = builder.build();
        }
        //显示一个Notification，设置通知的ID，ID相同只显示一次
        manager.notify(1, notification);
    }

    /**
     * @description：保持屏幕常亮
     */
    public void keepScreenOn() {
        L.log("不锁屏");
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
