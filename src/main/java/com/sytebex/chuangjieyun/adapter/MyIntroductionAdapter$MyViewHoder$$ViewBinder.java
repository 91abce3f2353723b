/*
 * Binds the eleven views of one template row into a MyIntroductionAdapter.MyViewHoder and releases
 * them again, with ButterKnife.bind in the holder's constructor reaching bind here. The title bar
 * with its title and arrow, the five rate text views, the collapsible content panel, and the
 * checkbox with its container are each looked up by id in the inflated row.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class MyIntroductionAdapter$MyViewHoder$$ViewBinder<T extends MyIntroductionAdapter.MyViewHoder> implements ButterKnife.ViewBinder<T> {
    public MyIntroductionAdapter$MyViewHoder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The title field is read from id tv_a, not an id matching its name; every lookup is
        // required and fails with the quoted field name if the id is absent.
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_a, "field 'tvTitle'"), R.id.tv_a, "field 'tvTitle'");
        target.ivRight = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
        target.rlTitle = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.tvXyk = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_xyk, "field 'tvXyk'"), R.id.tv_xyk, "field 'tvXyk'");
        target.tvCxk = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_cxk, "field 'tvCxk'"), R.id.tv_cxk, "field 'tvCxk'");
        target.tvCxkMax = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_cxk_max, "field 'tvCxkMax'"), R.id.tv_cxk_max, "field 'tvCxkMax'");
        target.tvYsf = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_ysf, "field 'tvYsf'"), R.id.tv_ysf, "field 'tvYsf'");
        target.tvSm = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_sm, "field 'tvSm'"), R.id.tv_sm, "field 'tvSm'");
        target.llContent = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
        target.cbCheck = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'"), R.id.cb_check, "field 'cbCheck'");
        // rlCheck is typed as a LinearLayout, so the view at rl_check must be a LinearLayout or a
        // subclass of it.
        target.rlCheck = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_check, "field 'rlCheck'"), R.id.rl_check, "field 'rlCheck'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all eleven references lets the holder be kept without holding its views.
        target.tvTitle = null;
        target.ivRight = null;
        target.rlTitle = null;
        target.tvXyk = null;
        target.tvCxk = null;
        target.tvCxkMax = null;
        target.tvYsf = null;
        target.tvSm = null;
        target.llContent = null;
        target.cbCheck = null;
        target.rlCheck = null;
    }
}
