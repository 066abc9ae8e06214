package com.quarerel.autotantan;

import android.os.Bundle;

/**
 * Usage questions.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTextPage("问：为什么刷了也刷不到金币？\n"
                + "答：版本要对应，否则可能没法用。首页「检查更新」一项写着本软件的版本，请用对应版本的快手极速版。\n\n"
                + "问：打开开关后没有反应？\n"
                + "答：先点首页「开启辅助服务」，找到" + MainNewActivity.APP_NAME + "，点击进去启动服务；服务没启动时首页会一直提示。\n\n"
                + "问：为什么要保持屏幕常亮？\n"
                + "答：锁屏后没法切换视频，所以首页打开时不锁屏，运行时请不要锁屏。\n\n"
                + "问：切换太快或太慢？\n"
                + "答：在「速度跟类型设置」里调整随机切换视频时间（默认不低于5秒）和点赞概率。");
    }
}
