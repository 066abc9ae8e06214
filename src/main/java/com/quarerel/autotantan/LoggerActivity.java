package com.quarerel.autotantan;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarerel.autotantan.util.L;

import java.util.List;

/**
 * The run log that L kept, newest last.
 */
public class LoggerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> lines = L.getLines();
        showTextPage(lines.isEmpty() ? "还没有运行日志" : TextUtils.join("\n", lines));
    }
}
