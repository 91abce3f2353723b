/*
 * Opens a screen whose content comes from activity_image: onCreate only shows the back icon and
 * sets the title, and tapping back closes the screen.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;

/**
 * The first entry of 业务办理: one picture, shown full width and scrolled when it is long.
 */
public class ImageActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;

    /**
     * Takes no extras; everything shown comes from the layout.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ImageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // bind must follow setContentView, since the views are looked up in the layout just set.
        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        info.setText("产品介绍");
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
