/*
 * Looks up QktActivity's back, SN field, template field and title views by id. The activity's
 * onClick becomes the click handler for back, the template row and the submit view. The template
 * row and the submit view get listeners but no fields, so unbind nulls only the four fields.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class QktActivity$$ViewBinder<T extends QktActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // back is both stored in its field and given the click listener, so its description names
        // both uses.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The SN and template inputs are required; a layout without either id makes
        // findRequiredView fail with the description text.
        target.etSn = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_sn, "field 'etSn'"), R.id.et_sn, "field 'etSn'");
        target.etTemplate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_template, "field 'etTemplate'"), R.id.et_template, "field 'etTemplate'");
        target.info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        View view2;
        // rl_template is fetched only to attach a listener. Its description, "method 'onClick'",
        // is what a missing-view error reports.
        view2 = (View) finder.findRequiredView(source, R.id.rl_template, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3;
        // The submit view, like the template row, has no field; it only routes clicks to onClick.
        view3 = (View) finder.findRequiredView(source, R.id.tv_sumbit, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four bound fields are cleared, because the two click-only views were never
        // stored on the target.
        target.back = null;
        target.etSn = null;
        target.etTemplate = null;
        target.info = null;
    }
}
