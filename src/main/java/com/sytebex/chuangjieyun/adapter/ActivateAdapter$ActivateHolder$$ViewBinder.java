/*
 * Wires the nine views of an activation list row into an ActivateHolder and clears them again.
 * Butter Knife calls bind with a finder and the row view as source, looks up each layout id and
 * casts it to the field's type, and unbind later sets every one of those fields back to null.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

/**
 * Finds and stores the fields annotated in ActivateHolder using butter knife.
 */
public class ActivateAdapter$ActivateHolder$$ViewBinder<T extends ActivateAdapter.ActivateHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every view is required: when an id is absent from the source, findRequiredView raises an
	 * error whose message uses the quoted field description, so a layout change that drops one of
	 * these ids breaks binding. The fields are assigned directly from this separate class, so they
	 * cannot be private in the holder.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_sn_number, "field 'tvSnNumber'");
		target.tvSnNumber = finder.castView(view, R.id.tv_sn_number, "field 'tvSnNumber'");
		view = finder.findRequiredView(source, R.id.tv_activate_time, "field 'tvActivateTime'");
		target.tvActivateTime = finder.castView(view, R.id.tv_activate_time, "field 'tvActivateTime'");
		view = finder.findRequiredView(source, R.id.ll_activate_time, "field 'llActivateTime'");
		target.llActivateTime = finder.castView(view, R.id.ll_activate_time, "field 'llActivateTime'");
		view = finder.findRequiredView(source, R.id.tv_residue_time, "field 'tvResidueTime'");
		target.tvResidueTime = finder.castView(view, R.id.tv_residue_time, "field 'tvResidueTime'");
		view = finder.findRequiredView(source, R.id.ll_residue_time, "field 'llResidueTime'");
		target.llResidueTime = finder.castView(view, R.id.ll_residue_time, "field 'llResidueTime'");
		view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
		target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
		view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
		target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
		view = finder.findRequiredView(source, R.id.tv_sn_type, "field 'tvSnType'");
		target.tvSnType = finder.castView(view, R.id.tv_sn_type, "field 'tvSnType'");
		view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tvMerchantName'");
		target.tvMerchantName = finder.castView(view, R.id.tv_merchant_name, "field 'tvMerchantName'");
	}

	/**
	 * Dropping these references lets the row views be released once the holder no longer needs
	 * them.
	 */
	@Override public void unbind(T target) {
		target.tvSnNumber = null;
		target.tvActivateTime = null;
		target.llActivateTime = null;
		target.tvResidueTime = null;
		target.llResidueTime = null;
		target.tvName1 = null;
		target.tvName2 = null;
		target.tvSnType = null;
		target.tvMerchantName = null;
	}
}
