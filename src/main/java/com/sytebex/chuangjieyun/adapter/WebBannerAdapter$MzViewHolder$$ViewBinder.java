/*
 * Connects the five view fields of a WebBannerAdapter page holder to their views. bind fetches
 * each required id from source, stopping with the quoted field description if it is missing, and
 * casts it to the field's type, including RoundImageView for image. unbind nulls the same five
 * fields.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.view.RoundImageView;

public class WebBannerAdapter$MzViewHolder$$ViewBinder<T extends WebBannerAdapter.MzViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups run in field order, so a missing id leaves the fields after it unassigned.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.code_image, "field 'codeImage'");
        target.codeImage = finder.castView(view, R.id.code_image, "field 'codeImage'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.rl_code, "field 'rlCode'");
        target.rlCode = finder.castView(view, R.id.rl_code, "field 'rlCode'");
        view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
        target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.codeImage = null;
        target.tvCode = null;
        target.rlCode = null;
        target.llCode = null;
    }
}
