/*
 * Binds the nine views of one product row into a MallAdapter.MyHolder and releases them again,
 * with ButterKnife.bind in the holder's constructor reaching bind here. The image view, six text
 * views, the quantity field and the row layout are each looked up by id in the inflated row.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.view.MyEditText;

public class MallAdapter$MyHolder$$ViewBinder<T extends MallAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    public MallAdapter$MyHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every view is required: a missing id makes findRequiredView fail with the quoted field
        // name, and castView fails if the view does not fit the field's type.
        target.homeCommIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.home_comm_iv, "field 'homeCommIv'"), R.id.home_comm_iv, "field 'homeCommIv'");
        target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvDes = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
        target.tvContent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvBack = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        target.tvDeadline = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'"), R.id.tv_deadline, "field 'tvDeadline'");
        target.tvPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        // The view at et_number must be a MyEditText or a subclass of it for this cast to pass.
        target.etNumber = (MyEditText)finder.castView((View)finder.findRequiredView(source, R.id.et_number, "field 'etNumber'"), R.id.et_number, "field 'etNumber'");
        target.llItem = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_item, "field 'llItem'"), R.id.ll_item, "field 'llItem'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the holder outlive its views without keeping them.
        target.homeCommIv = null;
        target.tvName = null;
        target.tvDes = null;
        target.tvContent = null;
        target.tvBack = null;
        target.tvDeadline = null;
        target.tvPrice = null;
        target.etNumber = null;
        target.llItem = null;
    }
}
