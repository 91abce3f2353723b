/*
 * Looks up each view an OrderDetailActivity field needs by resource id, casts it to that field's
 * type and stores it on the target. Clicks on the back view go to the activity's onClick. bind
 * must run after the activity's content view is set, because every lookup is a required one.
 * unbind clears the same eleven fields so the activity no longer holds the views.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back view is kept in a local because it is used twice: it is cast into the field and
        // it is given a click listener. The description names both uses, so a missing-view error
        // says what needed it.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap on
        // back does not call onClick, and with it finish, more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a listener are looked up and cast in one expression. findRequiredView
        // fails with the description text when the id is absent from the layout, and castView
        // fails when the view is not of the field's type.
        target.info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        target.rlv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rlv, "field 'rlv'"), R.id.rlv, "field 'rlv'");
        target.rlvGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rlv_goods, "field 'rlvGoods'"), R.id.rlv_goods, "field 'rlvGoods'");
        target.ivIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tvGoodsCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_count,    "field 'tvGoodsCount'"), R.id.tv_goods_count, "field 'tvGoodsCount'");
        target.tvCarriage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_carriage, "field 'tvCarriage'"), R.id.tv_carriage, "field 'tvCarriage'");
        target.tvSumPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sum_price, "field 'tvSumPrice'"), R.id.tv_sum_price, "field 'tvSumPrice'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views; the fields must not be
        // used again until bind runs.
        target.back = null;
        target.info = null;
        target.rlv = null;
        target.rlvGoods = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvStatus = null;
        target.tvGoodsCount = null;
        target.tvCarriage = null;
        target.tvSumPrice = null;
    }
}
