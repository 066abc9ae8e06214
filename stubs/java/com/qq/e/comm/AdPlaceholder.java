// Stand-in for the ad SDK (com.qq.e.*), which no registry serves: an ad service is not rebuilt.
// Every ad of the stand-in is this blank solid view marked 广告; a tap on it reports the click.
package com.qq.e.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdPlaceholder extends TextView {

    public AdPlaceholder(Context context, final Runnable onClick) {
        super(context);
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        setMinHeight(120);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
    }

    /** Reports on the main looper, never from inside the caller's call. */
    public static void report(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** An interstitial: the placeholder in a dialog; a tap reports the click and closes it. */
    public static Dialog showInDialog(Activity activity, final Runnable onClick, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(new AdPlaceholder(activity, new Runnable() {
            @Override
            public void run() {
                onClick.run();
                dialog.dismiss();
            }
        }));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
        return dialog;
    }
}
