package com.quarerel.autotantan.svpdialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A waiting dialog with a text; a result is shown in it and closes it shortly after.
 */
public class SVProgressHUD {
    public static final long RESULT_MILLIS = 1500;

    private final ProgressDialog dialog;

    public SVProgressHUD(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
    }

    public void showWithStatus(String status) {
        dialog.setMessage(status);
        dialog.show();
    }

    public void showSuccessWithStatus(String status) {
        showResult("✓ " + status);
    }

    public void showErrorWithStatus(String status) {
        showResult("✗ " + status);
    }

    private void showResult(String status) {
        dialog.setMessage(status);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, RESULT_MILLIS);
    }
}
