/*
 * Minimal browser screen: onCreate loads a fixed start page into an X5WebView and hands the web
 * view the title TextView. Three buttons then reload the page, go back, or return to the start
 * page.
 */
package com.quarerel.autotantan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarerel.autotantan.txwebview.X5WebView;

public class RefreshActivity extends Activity {
    /**
     * Assigned in onCreate; the button listeners use it, so initButtons must run after that
     * assignment.
     */
    X5WebView webView ;
    TextView titleView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            setContentView(R.layout.refresh_layout);
            // The layout must contain these ids with these view types.
            webView=findViewById(R.id.web_filechooser);
            titleView=findViewById(R.id.refreshText);
            // Must follow both lookups, since the web view receives titleView here.
            webView.setTitle(titleView);

            webView.loadUrl("http://app.html5.qq.com/navi/index");
            initButtons();
        }
    }
    private void initButtons()
    {
        Button flush = this.findViewById(R.id.bt_filechooser_flush);
        flush.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                webView.reload();
            }
        });
        Button back = this.findViewById(R.id.bt_filechooser_back);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                webView.goBack();
            }
        });
        Button home = this.findViewById(R.id.bt_filechooser_home);
        home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same start address as in onCreate; change both together.
                webView.loadUrl("http://app.html5.qq.com/navi/index");
            }
        });
    }
}
