/*
 * Shared test helpers. server() writes the given JSON rows to a new temp file, serves it on a free
 * port and points Constants.serverUrl at it; callers must stop() the server. idleUntil alternates
 * short real sleeps with advances of the main looper's clock, so work on background threads can
 * post back and be run. config() sets MyConfig and the tx ids as a finished splash would.
 */
package com.quarerel.autotantan;

import android.os.Looper;

import com.quarerel.autotantan.model.MyConfig;
import com.quarerel.autotantan.util.Constants;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.ConfigServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stub server with given rows, looper stepping, a config as the splash leaves it. */
final class Support {
    /**
     * A format string. The %s before the closing brace takes extra fields, each starting with a
     * comma, such as ,"closegg":"true", or "" for the plain row. That plain row is for market
     * suoyou and myversion 18.
     */
    static final String ROW = "{\"appName\":\"kuaishoujisu\",\"shichang\":\"suoyou\",\"myversion\":\"18\","
            + "\"myssp\":\"tengxun\",\"openGG\":true,\"moreGGNum\":\"3\",\"txappid\":\"app18\",\"txBannerPosID\":\"banner18\"%s}";

    static ConfigServer server(String rowsJson) throws Exception {
        Path file = Files.createTempFile("configs", ".json");
        Files.write(file, rowsJson.getBytes(StandardCharsets.UTF_8));
        ConfigServer server = new ConfigServer(0, file).start();
        Constants.serverUrl = "http://localhost:" + server.getPort() + "/";
        return server;
    }

    /** Runs the main looper (and its clock) until done, waiting for background threads too. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // 400 rounds of 10 ms real sleep and 200 ms of looper time. That bounds the wait to about
        // 4 s of wall time and 80 s of simulated time before "timed out".
        for (int i = 0; i < 400; i++) {
            if (done.call()) {
                return;
            }
            // The real sleep gives background threads, such as HTTP calls, time to post their
            // results before the looper runs them.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        throw new AssertionError("timed out");
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The config and ad ids as the splash leaves them for the given ssp. */
    static MyConfig config(String ssp) {
        MyConfig config = new MyConfig();
        config.setMyssp(ssp);
        config.setShareurl("http://localhost/share");
        config.setDescription("推荐一个好软件");
        config.setUrl("http://localhost/commend");
        MyApplication.getInstance().setConfig(config);
        Constants.txAppId = "app18";
        Constants.txBannerPosId = "banner18";
        Constants.txInterstitialPosId = "inter18";
        return config;
    }
}
