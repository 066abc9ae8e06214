// Stand-in for the upgrade SDK (com.tencent.bugly.beta), which no registry serves.
package com.tencent.bugly.beta;

/**
 * Only versionCode is kept, unlike the SDK's class, which also carries the version name, download
 * link and more.
 */
public class UpgradeInfo {
    public int versionCode;
}
