/*
 * Wires the views of MachinesAllotActivity's layout into its fields, and sends clicks on the back,
 * agency and commit views to the activity's onClick. bind looks up each id through the ButterKnife
 * finder, casts the view to the field's type and stores it on the target. findRequiredView fails
 * when an id is absent, so bind must run after the layout is set. unbind nulls the same fields, so
 * the activity holds no view references once it is unbound.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MachinesAllotActivity$$ViewBinder<T extends MachinesAllotActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The local view is reused so the same instance both fills the field and receives the
		// click listener.
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = finder.castView(view, R.id.back, "field 'back'");
		// ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
		// finished, so a quick double tap on back calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.left = finder.castView(finder.findRequiredView(source, R.id.left, "field 'left'"), R.id.left, "field 'left'");
		target.info = finder.castView(finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
		target.rightText = finder.castView(finder.findRequiredView(source, R.id.rightText, "field 'rightText'"), R.id.rightText, "field 'rightText'");
		target.rightImage = finder.castView(finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'"), R.id.rightImage, "field 'rightImage'");
		target.right = finder.castView(finder.findRequiredView(source, R.id.right, "field 'right'"), R.id.right, "field 'right'");
		target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
		// vLine is declared as a plain View, so it is stored without the cast step the typed
		// fields need.
		target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
		target.tvSelectCount = finder.castView(finder.findRequiredView(source, R.id.tv_select_count, "field 'tvSelectCount'"), R.id.tv_select_count, "field 'tvSelectCount'");
		view = finder.findRequiredView(source, R.id.tv_agency, "field 'tvAgency' and method 'onClick'");
		target.tvAgency = finder.castView(view, R.id.tv_agency, "field 'tvAgency'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvSumCount = finder.castView(finder.findRequiredView(source, R.id.tv_sum_count, "field 'tvSumCount'"), R.id.tv_sum_count, "field 'tvSumCount'");
		target.rlv = finder.castView(finder.findRequiredView(source, R.id.rlv, "field 'rlv'"), R.id.rlv, "field 'rlv'");
		// Commit gets the same field-plus-listener treatment as back and agency, and all three go
		// to the single onClick, which switches on the view id.
		view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
		target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.sRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'"), R.id.sRefreshLayout, "field 'sRefreshLayout'");
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared here; the click listeners set in bind stay attached to the
		// views.
		target.back = null;
		target.left = null;
		target.info = null;
		target.rightText = null;
		target.rightImage = null;
		target.right = null;
		target.rlTitle = null;
		target.vLine = null;
		target.tvSelectCount = null;
		target.tvAgency = null;
		target.tvSumCount = null;
		target.rlv = null;
		target.tvCommit = null;
		target.sRefreshLayout = null;
	}
}
