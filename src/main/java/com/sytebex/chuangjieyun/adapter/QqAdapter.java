/*
 * Lists QQ numbers. Tapping a row opens a chat with that number through the mqqwpa URI scheme, but
 * only when ScreenUtils2 reports the client available. Otherwise the tap does nothing.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.utils.ScreenUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description: qq列表adapter
 */

public class QqAdapter extends CommonAdapter<String> {
    public QqAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final String qq, int position) {
        holder.setText(R.id.tv_qq, qq);
        bindQqClick(holder, qq);
    }

    private void bindQqClick(ViewHolder holder, final String qq) {
        // qq is final so the anonymous listener captures the value bound for this row.
        holder.setOnClickListener(R.id.rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*打开与该qq号的会话*/
                if (ScreenUtils2.isQqClientAvailable(mContext)) {
                    mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")));
                }
            }
        });
    }
}
