// Stand-in for the upgrade SDK (com.tencent.bugly.beta), which no registry serves: it holds what the
// upgrade server would have said (null: no newer version known) and asks nothing further. init keeps
// the application context; checkUpgrade compares upgradeInfo with the installed versionCode and
// tells the user the outcome in a toast.
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class Beta {
    public static UpgradeInfo upgradeInfo;

    private static Context context;

    /**
     * The debug flag is ignored here, whereas the SDK uses it to turn on its debug logging.
     */
    public static void init(Context appContext, boolean debug) {
        context = appContext.getApplicationContext();
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void checkUpgrade() {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        String message = upgradeInfo != null && upgradeInfo.versionCode > installed
                ? "发现新版本 " + upgradeInfo.versionCode : "已经是最新版本";
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
