/*
 * Gives every screen fragment a fixed setup order: onCreateView inflates the layout from
 * getLayoutId, binds the annotated view fields and calls initView, then onActivityCreated calls
 * initData and bindListeners, so subclasses can rely on views existing in both hooks. Visibility
 * hints drive lazyLoad, which runs loadData once, 100 ms after the fragment first becomes visible.
 * A single loading dialog is created on demand and shared by showLoading and hideLoading.
 */
package com.sytebex.chuangjieyun.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity activity;
    private LoadingDialog loadingDialog;
    private boolean firstLoad = true;
    protected boolean visibleToUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses as the context for dialogs and requests; the cast fails if the host
        // activity is not a BaseActivity.
        activity = ((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        bindListeners();
    }

    protected void initData() {
    }

    protected void bindListeners() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a true hint on resume, so a page already marked visible still reaches lazyLoad
        // once it is resumed.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    protected void showLoading(String progressText) {
        // The dialog is built once with the first progressText; later calls reuse it and do not
        // change its text.
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog = new LoadingDialog(activity, progressText);
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the stored hint back and mirrors it into visibleToUser, which lazyLoad checks
        // before loading.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            lazyLoad();
        } else visibleToUser = false;
    }

    /**
     * 延迟加载
     */
    protected void lazyLoad() {
        // Only a visible page that has not loaded yet schedules work. firstLoad is cleared when the
        // load is scheduled, so a replayed hint within the delay schedules no second load.
        if (visibleToUser && firstLoad) {
            firstLoad = false;
            // 可见且首次加载时，延迟100毫秒后加载数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 100);
        }
    }

    protected abstract void loadData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so nothing points at the destroyed view.
        ButterKnife.unbind(this);
    }
}
