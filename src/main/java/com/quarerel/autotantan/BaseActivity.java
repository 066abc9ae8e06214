package com.quarerel.autotantan;

import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarerel.autotantan.api.Api;
import com.quarerel.autotantan.util.MyUtil;
import com.quarerel.autotantan.views.TemplateTitle;

public class BaseActivity extends AppCompatActivity {
    protected Api api = new Api();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public int getVersionCode() {
        return MyUtil.getVersionCode(this);
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Shows the plain text page with its back action; returns the text view. */
    protected TextView showTextPage(CharSequence text) {
        setContentView(R.layout.activity_text);
        ((TemplateTitle) findViewById(R.id.tt_head)).setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView content = findViewById(R.id.content);
        content.setText(text);
        return content;
    }
}
