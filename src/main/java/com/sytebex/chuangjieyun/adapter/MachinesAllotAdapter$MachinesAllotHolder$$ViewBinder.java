/*
 * Binds the three views of one allot row into a MachinesAllotAdapter.MachinesAllotHolder and
 * clears them again, with ButterKnife.bind in the holder's constructor reaching bind here.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class MachinesAllotAdapter$MachinesAllotHolder$$ViewBinder<T extends MachinesAllotAdapter.MachinesAllotHolder> implements ButterKnife.ViewBinder<T> {
    public MachinesAllotAdapter$MachinesAllotHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required: findRequiredView fails with the quoted field name when the row
        // layout lacks the id, and castView checks that the view fits the field's type.
        target.tvSnNumber = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_sn_number, "field 'tvSnNumber'"), R.id.tv_sn_number, "field 'tvSnNumber'");
        target.cb = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb, "field 'cb'"), R.id.cb, "field 'cb'");
        target.llItemview = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_itemview, "field 'llItemview'"), R.id.ll_itemview, "field 'llItemview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the holder no longer keeps the row's views.
        target.tvSnNumber = null;
        target.cb = null;
        target.llItemview = null;
    }
}
