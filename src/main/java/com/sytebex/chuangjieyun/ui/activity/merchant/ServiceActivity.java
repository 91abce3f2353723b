/*
 * Shows the customer-service QQ number in a pull-to-refresh list. The list, empty view, title and
 * refresh layout are inherited from RefreshActivity, which calls initData, initListener and
 * initAdapter. This class only fills qqList from the service request and notifies serviceAdapter.
 * Pull to refresh sends the request again, and load-more only stops its indicator.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.QqAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.ServiceQQBean;
import com.sytebex.chuangjieyun.ui.activity.base.RefreshActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 客服  QQ
 */
public class ServiceActivity extends RefreshActivity {

    private QqAdapter serviceAdapter;
    private String tag = "ServiceActivity";
    /**
     * Backing list of serviceAdapter, holding at most one number.
     */
    private List<String> qqList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reply handler calls serviceAdapter, so the request relies on initAdapter having run
        // before a reply arrives.
        loadServiceQq();
    }

    @Override
    public void initData() {

        info.setText("联系客服");
    }

    @Override
    public void initListener() {
        ivEmpty.setImageResource(R.drawable.bill);
        tvEmpty.setText("暂无数据");
    }

    private void loadServiceQq() {
        new BaseRequest(getApplicationContext(), ApiConfig.serviceQqUrl) {
            @Override
            public void onResult(String data, String code, String msg) throws JSONException {
                LogUtils.log(tag, data);
                Type resultType = new TypeToken<Result<ServiceQQBean>>() {
                }.getType();
                Result result = new Gson().fromJson(data, resultType);

                if ("1".equals(code)) {
                    // The raw Result is cast back to the type given in the TypeToken.
                    ServiceQQBean serviceQQBean = (ServiceQQBean) result.data;

                    // The number is added only while the list is empty. A refresh therefore never
                    // duplicates it, and it also never replaces a number that is already shown.
                    if (qqList.size() == 0)
                        qqList.add(serviceQQBean.getKfQq());
                    serviceAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(Exception error) {
            }
        };
    }

    @Override
    public void initAdapter() {
        serviceAdapter = new QqAdapter(this, R.layout.service_item, qqList);
        rv.setAdapter(serviceAdapter);
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadServiceQq();
        // The indicator is closed after 1000 ms whether or not the request has finished.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more has no data to fetch, so the base handling is followed by closing the
        // indicator after 1000 ms.
        sRefreshLayout.finishLoadMore(1000);
    }
}
