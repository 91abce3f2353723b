/*
 * A BaseFragment whose layout id is 0 and whose loadData does nothing.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;

public class EmptyMerchantFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {

    }
}
