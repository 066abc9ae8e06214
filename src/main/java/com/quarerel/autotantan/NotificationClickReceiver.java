package com.quarerel.autotantan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quarerel.autotantan.util.L;

/**
 * The notification's buttons: code 1, 2, 3, 4 swipe left, right, up, down through the service.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("code", 0);
        QiangHongBaoService service = QiangHongBaoService.getService();
        if (service == null) {
            Toast.makeText(context, "请先开启辅助服务", Toast.LENGTH_SHORT).show();
            return;
        }
        L.log("通知栏按钮：" + code);
        service.swipe(code);
    }
}
