/*
 * Connects a MessageCenterActivity to the views of its screen. bind finds each id in source, casts
 * the view to the field's type and assigns it to target, and unbind sets the same ten fields back
 * to null. Only the back image gets a click listener, which forwards to target.onClick, so bind
 * must run before the fields or that click are used.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.sytebex.chuangjieyun.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Each lookup is required: an absent id or a wrong view type makes binding fail with an
        // exception that carries the quoted description.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The listener is debounced, so a rapid double tap on back reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
        target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
        view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
        target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // vLine is typed as a plain View, so the found view is stored without a cast.
        target.vLine = view;
        view = finder.findRequiredView(source, R.id.stl, "field 'stl'");
        target.stl = finder.castView(view, R.id.stl, "field 'stl'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target)
    {
        target.back = null;
        target.left = null;
        target.info = null;
        target.rightText = null;
        target.rightImage = null;
        target.right = null;
        target.rlTitle = null;
        target.vLine = null;
        target.stl = null;
        target.viewpager = null;
    }
}
