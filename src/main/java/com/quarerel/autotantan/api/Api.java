package com.quarerel.autotantan.api;

import android.os.Handler;
import android.os.Looper;

import com.quarerel.autotantan.model.ConfigList;
import com.quarerel.autotantan.model.MxzMyconfig;
import com.quarerel.autotantan.model.MxzMyfeedback;
import com.quarerel.autotantan.util.Constants;
import com.quarerel.autotantan.util.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The config server's calls: JSON over HTTP POST to Constants.serverUrl, off the main thread, with
 * the answer handed to the listener on the main thread.
 */
public class Api {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void requestConfig(MxzMyconfig config, BaseCallBackListener listener) {
        post("config", config, ConfigList.class, listener);
    }

    public void addFeedback(MxzMyfeedback feedback, BaseCallBackListener listener) {
        post("feedback", feedback, MxzMyfeedback.class, listener);
    }

    private void post(final String path, final Object body, final Class<?> answerType,
                      final BaseCallBackListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object answer = GsonUtil.fromJson(send(path, GsonUtil.toJson(body)), answerType);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(answer);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    private static String send(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.serverUrl + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(UTF_8));
            out.close();
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + path);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return new String(answer.toByteArray(), UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
