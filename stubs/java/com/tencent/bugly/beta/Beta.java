// Stand-in for the upgrade SDK (com.tencent.bugly.beta), which no registry serves: it holds what the
// upgrade server would have said (null: no newer version known) and asks nothing further.
package com.tencent.bugly.beta;

public class Beta {
    public static UpgradeInfo upgradeInfo;

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void checkUpgrade() {
    }
}
