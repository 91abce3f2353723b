/*
 * start passes the URL under "url", and onCreate configures the WebView and then loads that URL.
 * onBackPressed is the single exit path shared by the back icon and the system key. The WebView
 * lives until onDestroy, which destroys it before the activity's own teardown.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;

/**
 * In-app browser for the home page's banner links. The caller puts the token into the URL; the
 * page title becomes the screen title, and back goes back in the page history first.
 */
public class WebActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.web_view)
    WebView webView;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * The annotation silences the lint warning for enabling JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Until a title arrives, info keeps the layout's text, since onCreate sets none.
                info.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links canGoBack is true, so two presses return to the first
        // page and a third closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Routed through onBackPressed so that the icon walks the page history just like
                // the system key.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the base class finishes teardown; no WebView
        // call may follow this.
        webView.destroy();
        super.onDestroy();
    }
}
