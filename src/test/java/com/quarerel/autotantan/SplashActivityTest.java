/*
 * Drives SplashActivity under Robolectric against a local stub config server and checks three
 * things: where it goes next, which ad ids it leaves in Constants, and what it saves. Each test
 * points Constants.serverUrl at its own server and usually grants permissions. Then start() or
 * showSplashAd() steps the main looper through Support.idleUntil until the splash opens another
 * screen or puts an ad in its container. Constants fields and the splash field are shared by all
 * tests, so setUp resets the tx ids before each one.
 */
package com.quarerel.autotantan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;

import com.quarerel.autotantan.util.ADSettingInfo;
import com.quarerel.autotantan.util.Constants;
import com.quarerel.autotantan.util.SettingInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import stubserver.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SplashActivity splash;

    @Before
    public void setUp() {
        // Constants fields are static and outlive a test; "-1" is the value later asserts read as
        // "no config was applied".
        Constants.txAppId = "-1";
        Constants.txSplashPosId = "-1";
    }

    /**
     * The four runtime permissions the splash asks for; only aRefusedPermission skips this and
     * answers the request itself.
     */
    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the splash and runs it until it opens the next screen; returns that intent. */
    private Intent start() throws Exception {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-slot array, because the lambda may only assign into an effectively final variable.
        // getNextStartedActivity removes the intent it returns, so the first one seen must be kept
        // here.
        final Intent[] next = new Intent[1];
        Support.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the splash and runs it until the splash ad is on screen; returns its container. */
    private ViewGroup showSplashAd() throws Exception {
        grant();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ViewGroup container = (ViewGroup) splash.findViewById(R.id.splash_container);
        // The container gains a child only once the splash ad's view has been added, so a count
        // above zero means the ad is showing.
        Support.idleUntil(() -> container.getChildCount() > 0);
        return container;
    }

    @Test
    public void firstStartFetchesAndSavesTheConfigAndASecondStartUsesTheSavedOne() throws Exception {
        // Port 0 lets the server take a free port, which getPort() then reports for the URL.
        ConfigServer server = new ConfigServer(0, Paths.get(ConfigServer.DATA_FILE)).start();
        Constants.serverUrl = "http://localhost:" + server.getPort() + "/";
        grant();
        Intent next = start();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        // The data file's row of myversion 17 comes after 18's and is skipped.
        assertEquals("1110000018", Constants.txAppId);
        assertEquals("5000000000000018", Constants.txSplashPosId);
        assertTrue(SettingInfo.getInstance().getConfigJson(splash).contains("1110000018"));
        // One request for the whole first start.
        assertEquals(1, server.configRequests.get());

        // Cleared so the second start must set the id again; with the request count still 1
        // afterwards, it came from the saved config, not a fetch.
        Constants.txAppId = "-1";
        start();
        assertEquals("1110000018", Constants.txAppId);
        assertEquals(1, server.configRequests.get());
        server.stop();
    }

    @Test
    public void serverDownAppliesAndSavesTheFallbackConfig() throws Exception {
        // Started only to get a real port into Constants.serverUrl, then stopped, so the splash's
        // request fails and it applies and saves the fallback config.
        ConfigServer server = Support.server("[]");
        server.stop();
        grant();
        start();
        assertEquals("app打开失败，请检查网络，重新打开，或者更新版本", ShadowToast.getTextOfLatestToast());
        assertEquals("YOUR_TX_APP_ID", Constants.txAppId);
        assertEquals("3", MyApplication.getInstance().getConfig().getMoreGGNum());
        assertTrue(SettingInfo.getInstance().getConfigJson(splash).contains("YOUR_TX_SPLASH_POS_ID"));
    }

    @Test
    public void noRowForTheMarketOrTheVersionShowsTheMessageAndOpensTheMainScreen() throws Exception {
        // Two rows built from Support.ROW: one for market "other" instead of "suoyou", one for
        // myversion "17" instead of "18". Neither matches, so no id changes and no config is
        // saved.
        for (String row : new String[]{String.format(Support.ROW, "").replace("suoyou", "other"),
                String.format(Support.ROW, "").replace("\"18\"", "\"17\"")}) {
            ConfigServer server = Support.server("[" + row + "]");
            grant();
            assertEquals(MainNewActivity.class.getName(), start().getComponent().getClassName());
            assertEquals("没有对应的配置文件，请找作者QQ  123456789", ShadowToast.getTextOfLatestToast());
            assertEquals("-1", Constants.txAppId);
            assertNull(SettingInfo.getInstance().getConfigJson(splash));
            server.stop();
        }
    }

    @Test
    public void closedAdsSetEveryIdToMinusOneAndGoStraightToTheMainScreen() throws Exception {
        // ROW's %s slot puts ,"closegg":"true" inside the row object, just before its closing
        // brace.
        ConfigServer server = Support.server("[" + String.format(Support.ROW, ",\"closegg\":\"true\"") + "]");
        grant();
        start();
        assertEquals("-1", Constants.txAppId);
        assertEquals("-1", Constants.baiduBannerPosId);
        // An empty container shows that no splash ad was added.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        server.stop();
    }

    @Test
    public void aTapOnTheSplashAdPausesSplashAdsForADay() throws Exception {
        ConfigServer server = Support.server("[" + String.format(Support.ROW, "") + "]");
        // Tapping the placeholder saves a click time. Waiting for the next activity makes sure
        // that splash is done before a fresh one is built.
        showSplashAd().getChildAt(0).performClick();
        Support.idleUntil(() -> shadowOf(splash).getNextStartedActivity() != null);

        // The second splash finds a click under a day old and shows no ad.
        start();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        server.stop();
    }

    @Test
    public void aTapOnTheSkipViewEndsTheAdAtOnceWithoutSavingAClick() throws Exception {
        ConfigServer server = Support.server("[" + String.format(Support.ROW, "") + "]");
        showSplashAd();
        splash.findViewById(R.id.skip_view).performClick();
        assertEquals(MainNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // An empty string means no click time was stored for the splash ad.
        assertEquals("", ADSettingInfo.getInstance().getSplashClick(splash));
        server.stop();
    }

    @Test
    public void aRefusedPermissionOpensTheAppSettingsAndCloses() {
        // No grant() here; the denial is delivered by hand with request code 0.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }
}
