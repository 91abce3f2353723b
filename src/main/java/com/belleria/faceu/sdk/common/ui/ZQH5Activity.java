/*
 * Shows the service terms, stored as an HTML string resource, in a WebView; the back button closes
 * the screen.
 */
package com.belleria.faceu.sdk.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.belleria.faceu.sdk.common.R;

/**
 * The terms of the face recognition service.
 */
public class ZQH5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac_zq_h5);
        WebView webView = findViewById(R.id.zq_web);
        webView.loadDataWithBaseURL(null, getString(R.string.zq_protocol_html), "text/html", "utf-8", null);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
