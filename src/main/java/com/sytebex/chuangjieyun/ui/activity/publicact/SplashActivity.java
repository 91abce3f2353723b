package com.sytebex.chuangjieyun.ui.activity.publicact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;

/**
 * Entry screen: shows the splash layout, then opens GuideActivity after 2000 ms.
 */
public class SplashActivity extends BaseActivity {

    @Bind(R.id.splsh_iv)
    ImageView splashIv;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launched again while the task already exists: just bring the existing task forward
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.splash);
            ButterKnife.bind(this);
            //闪屏
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), GuideActivity.class);
                    startActivity(intent);
                    // Finishing here keeps the back key in GuideActivity from returning to the
                    // splash.
                    finish();
                }

            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Left before the delay ran out (back pressed): the guide is not opened.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
