package com.quarerel.autotantan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarerel.autotantan.model.MyConfig;

/**
 * The recommendation that the config gives: its description, and its url opened on a tap.
 */
public class CommendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyConfig config = MyApplication.getInstance().getConfig();
        String description = config == null ? null : config.getDescription();
        final String url = config == null ? null : config.getUrl();
        if (TextUtils.isEmpty(description)) {
            description = TextUtils.isEmpty(url) ? "暂时还没有推荐" : url;
        }
        showTextPage(description).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }
}
