/*
 * Checks the app's stores outside the splash: ReplyConfig saving, loading and clearing its
 * settings, DateUtils.isExpired on stored times, ADSettingInfo keeping one click time per ad kind,
 * and Api passing an HTTP failure to onError. The stores are singletons used with the Robolectric
 * application context, so a value saved earlier in a test is what a later load reads.
 */
package com.quarerel.autotantan;

import android.content.Context;

import com.quarerel.autotantan.api.Api;
import com.quarerel.autotantan.api.BaseCallBackListener;
import com.quarerel.autotantan.model.ADInfo;
import com.quarerel.autotantan.model.MxzMyconfig;
import com.quarerel.autotantan.util.ADSettingInfo;
import com.quarerel.autotantan.util.Constants;
import com.quarerel.autotantan.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void replyConfigSavesLoadsAndClears() {
        ReplyConfig config = ReplyConfig.getInstance();
        // Before anything is saved, loadAll gives the defaults asserted below: replies on, delay
        // 500, like count 40.
        config.loadAll(context);
        assertTrue(config.isOpenReply());
        assertEquals(500, config.getDelay());
        assertEquals(40, config.getLikeNum());

        config.setOpenReply(false);
        config.setDelay(3000);
        config.setLikeNum(90);
        config.setUserName("用户");
        config.saveAll(context);
        // Changed after saving, so the next loadAll proves that 3000 comes from storage.
        config.setDelay(1);
        config.loadAll(context);
        assertFalse(config.isOpenReply());
        assertEquals(3000, config.getDelay());
        assertEquals(90, config.getLikeNum());
        assertEquals("90", config.getLikeNumText(context));
        assertEquals("用户", config.getUserName());

        // clearAll brings back the defaults, and an unset user name reads as "".
        config.clearAll(context);
        config.loadAll(context);
        assertTrue(config.isOpenReply());
        assertEquals(500, config.getDelay());
        assertEquals("", config.getUserName());
    }

    @Test
    public void aStoredTimeExpiresWhenMissingUnreadableOrADayOld() {
        long now = System.currentTimeMillis();
        assertTrue(DateUtils.isExpired(""));
        assertTrue(DateUtils.isExpired(null));
        // Text that is not a number counts as expired, like a missing value.
        assertTrue(DateUtils.isExpired("昨天"));
        // A second past one day is expired and a minute short of it is not. The stored value is a
        // millisecond time compared with now against DateUtils.ONE_DAY.
        assertTrue(DateUtils.isExpired("" + (now - DateUtils.ONE_DAY - 1000)));
        assertFalse(DateUtils.isExpired("" + (now - DateUtils.ONE_DAY + 60000)));
    }

    @Test
    public void anAdClickPausesOnlyItsOwnKind() {
        ADSettingInfo ads = ADSettingInfo.getInstance();
        ads.saveBannerClick(context, new ADInfo(System.currentTimeMillis(), 1));
        assertFalse(DateUtils.isExpired(ads.getBannerClick(context)));
        assertTrue(DateUtils.isExpired(ads.getInterstitialClick(context)));
        assertTrue(DateUtils.isExpired(ads.getSplashClick(context)));

        // Saved two days in the past, so it is expired from the start.
        ads.saveInterstitialClick(context, new ADInfo(System.currentTimeMillis() - 2 * DateUtils.ONE_DAY, 1));
        assertTrue(DateUtils.isExpired(ads.getInterstitialClick(context)));
    }

    @Test
    public void aFailedRequestReachesOnErrorThroughOnFailure() throws Exception {
        ConfigServer server = Support.server("[]");
        // The added path segment is one the stub server does not serve, so the request gets a 404,
        // whose text reaches onError.
        Constants.serverUrl += "missing/";
        final Throwable[] error = new Throwable[1];
        new Api().requestConfig(new MxzMyconfig(), new BaseCallBackListener() {
            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }
        });
        Support.idleUntil(() -> error[0] != null);
        assertTrue(error[0].getMessage().contains("404"));
        server.stop();
    }
}
