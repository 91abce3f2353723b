/*
 * Shows rate templates through a BaseAdapter, one row per Template. Each row has a tappable title
 * bar that opens or closes a panel of its credit, debit, debit cap, quick-pay and QR rates. Rows
 * are recycled through a MyViewHoder stored as the view's tag. The checked row comes from
 * selectedPosition, which is seeded from the saved "template_position" value or from
 * setSelectedPosition. The first time the checked row binds, its panel opens with an animated
 * arrow. Taps on the title go to OnTemplateClickListener before the panel toggles.
 */
package com.sytebex.chuangjieyun.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.Template;
import com.sytebex.chuangjieyun.utils.SpUtils;

import java.util.List;

public class MyIntroductionAdapter extends BaseAdapter {

    private final Context context;
    private final List<Template> templates;
    /**
     * -1 until a row is selected; getView then sets it to 0 or to the saved index.
     */
    private int selectedPosition = -1;

    /**
     * Set to false after the first bind of the selected row, so later binds only check that row's
     * box and leave its panel as it is.
     */
    private boolean animateFirst = true;
    private OnTemplateClickListener listener;

    public MyIntroductionAdapter(Context context, List<Template> templates) {
        this.context = context;
        this.templates = templates;
    }

    @Override
    public int getCount() {
        return templates == null ? 0 : templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHoder hoder = null;
        // A new row gets a fresh holder stored as its tag, and a recycled row reuses the holder
        // from its tag, so the views are looked up only once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_template, parent, false);
            hoder = new MyViewHoder(convertView);
            convertView.setTag(hoder);
        } else {
            hoder = (MyViewHoder) convertView.getTag();
        }

        if (templates != null) {

            final Template template = templates.get(position);

            // "template_position" holds the saved selection, and -1 means none is saved. With none
            // saved, row 0 is selected until setSelectedPosition picks another.
            int selectedIndex = SpUtils.getInt(context, "template_position", -1);
            if (selectedIndex == -1) {
                if (selectedPosition == -1) {
                    selectedPosition = 0;
                }
            } else {
                // Each bind of the saved row sets selectedPosition back to it and calls the
                // listener again; e.g. with 2 saved, setSelectedPosition(4) holds only until row 2
                // is next bound.
                if (position == selectedIndex) {
                    selectedPosition = selectedIndex;
                    if (listener != null) {
                        listener.onTemplateClick(hoder.rlTitle, position, template);
                    }
                }
            }
            hoder.tvTitle.setText(template.getName());
            // Rates show three decimals with a percent sign; the debit cap shows two decimals in
            // yuan.
            hoder.tvXyk.setText("信用卡手续费:  " + MyApplication.formatThreeDecimals(template.getCreditRate()) + "%");
            hoder.tvCxk.setText("储蓄卡手续费:  " + MyApplication.formatThreeDecimals(template.getDebitRate()) + "%");
            hoder.tvCxkMax.setText("储蓄卡手续费封顶值:  " + MyApplication.formatTwoDecimals(template.getDebitCapAmount()) + "元");
            hoder.tvYsf.setText("云闪付手续费:  " + MyApplication.formatThreeDecimals(template.getQuickPayRate()) + "%");
            hoder.tvSm.setText("扫码支付手续费:  " + MyApplication.formatThreeDecimals(template.getQrRate()) + "%");

            final MyViewHoder holderCopy = hoder;
            hoder.rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, then the panel toggles: closing turns the arrow
                    // from 90 to 0 degrees, opening turns it from 0 to 90.
                    if (listener != null) {
                        listener.onTemplateClick(holderCopy.rlTitle, position, template);
                    }
                    if (holderCopy.llContent.getVisibility() == View.VISIBLE) {
                        rotateArrow(holderCopy.ivRight, 90, 0);
                        holderCopy.llContent.setVisibility(View.GONE);
                    } else {
                        rotateArrow(holderCopy.ivRight, 0, 90);
                        holderCopy.llContent.setVisibility(View.VISIBLE);
                    }
                }
            });

            // A recycled row that showed another template starts closed, its arrow back at 0.
            if (hoder.boundPosition != position) {
                hoder.ivRight.setRotation(0);
                hoder.llContent.setVisibility(View.GONE);
                hoder.boundPosition = position;
            }

            // This runs after the recycled-row reset, which on a first bind (boundPosition -1)
            // would otherwise close the panel opened here.
            if (selectedPosition == position) {
                hoder.cbCheck.setChecked(true);
                if (animateFirst) {
                    rotateArrow(hoder.ivRight, 0, 90);
                    hoder.llContent.setVisibility(View.VISIBLE);
                    animateFirst = false;
                }
            } else {
                // Unchecking here matters for recycled rows whose box was checked for another
                // position.
                hoder.cbCheck.setChecked(false);
            }
        }

        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        // notifyDataSetChanged rebinds the rows so the checkmark moves to the new position.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rotateArrow(final ImageView imageView, float start, float end) {
        // Below Honeycomb nothing animates and the arrow keeps its current rotation, while the
        // panel still toggles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Runs over 500 ms, slowing toward the end, and sets the arrow's rotation on each
            // frame.
            ValueAnimator va = ValueAnimator.ofFloat(start, end);
            va.setDuration(500);
            va.setInterpolator(new DecelerateInterpolator());
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    imageView.setRotation(value);
                }
            });
            va.start();
        }
    }

    public class MyViewHoder {
        @Bind(R.id.tv_a)
        TextView tvTitle;
        @Bind(R.id.iv_right)
        ImageView ivRight;
        @Bind(R.id.rl_title)
        RelativeLayout rlTitle;
        @Bind(R.id.tv_xyk)
        TextView tvXyk;
        @Bind(R.id.tv_cxk)
        TextView tvCxk;
        @Bind(R.id.tv_cxk_max)
        TextView tvCxkMax;
        @Bind(R.id.tv_ysf)
        TextView tvYsf;
        @Bind(R.id.tv_sm)
        TextView tvSm;
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.cb_check)
        CheckBox cbCheck;
        @Bind(R.id.rl_check)
        LinearLayout rlCheck;
        /**
         * The row this view showed last, -1 before its first bind.
         */
        int boundPosition = -1;

        MyViewHoder(View v) {
            ButterKnife.bind(this, v);
        }

    }

    public void setOnTemplateClickListener(OnTemplateClickListener listener) {
        this.listener = listener;

    }

    public interface OnTemplateClickListener {
        /**
         * Receives the title bar, the row position and its Template, both on taps and when the
         * saved row is bound.
         */
        void onTemplateClick(RelativeLayout rlTitle, int position, Template template);
    }

}
