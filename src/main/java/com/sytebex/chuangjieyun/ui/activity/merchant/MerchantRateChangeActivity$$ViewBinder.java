/*
 * Connects the fields of MerchantRateChangeActivity to the views of its layout, and sends clicks
 * on back and on the submit view to the activity's onClick. bind finds each required id, casts it
 * and stores it on the target. unbind nulls those fields again.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class MerchantRateChangeActivity$$ViewBinder<T extends MerchantRateChangeActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = finder.castView(view, R.id.back, "field 'back'");
		// Clicks go through ButterKnife's debouncing listener, so rapid repeat taps on back reach
		// onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.info = finder.castView(finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
		// The six edit boxes are bound in the order SN, credit card, debit card, debit cap, cloud
		// flash pay, scan pay.
		target.etSn = finder.castView(finder.findRequiredView(source, R.id.et_sn, "field 'etSn'"), R.id.et_sn, "field 'etSn'");
		target.etXyk = finder.castView(finder.findRequiredView(source, R.id.et_xyk, "field 'etXyk'"), R.id.et_xyk, "field 'etXyk'");
		target.etCxk = finder.castView(finder.findRequiredView(source, R.id.et_cxk, "field 'etCxk'"), R.id.et_cxk, "field 'etCxk'");
		target.etCxkMax = finder.castView(finder.findRequiredView(source, R.id.et_cxk_max, "field 'etCxkMax'"), R.id.et_cxk_max, "field 'etCxkMax'");
		target.etYsf = finder.castView(finder.findRequiredView(source, R.id.et_ysf, "field 'etYsf'"), R.id.et_ysf, "field 'etYsf'");
		target.etSm = finder.castView(finder.findRequiredView(source, R.id.et_sm, "field 'etSm'"), R.id.et_sm, "field 'etSm'");
		// The submit view is looked up only to attach its click listener; no field keeps it, which
		// is why unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the eight stored fields are nulled; the listeners stay on their views.
		target.back = null;
		target.info = null;
		target.etSn = null;
		target.etXyk = null;
		target.etCxk = null;
		target.etCxkMax = null;
		target.etYsf = null;
		target.etSm = null;
	}
}
