package com.quarerel.autotantan.api;

import com.quarerel.autotantan.util.L;

/**
 * Answers of the Api, on the main thread. A failure comes to onFailure, whose own body hands it on
 * to onError, so a caller may override either one.
 */
public class BaseCallBackListener {

    public void onSuccess(Object response) {
    }

    public void onFailure(Throwable e) {
        onError(e);
    }

    public void onError(Throwable e) {
        L.log("请求失败：" + e);
    }
}
