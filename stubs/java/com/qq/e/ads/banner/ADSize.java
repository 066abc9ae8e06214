// Stand-in for the ad SDK (com.qq.e.*), which no registry serves: an ad service is not rebuilt.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
