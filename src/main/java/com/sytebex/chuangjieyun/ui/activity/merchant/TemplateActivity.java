/*
 * Lets the user pick one fee template for the current merchant and returns it to the calling
 * screen. onCreate fetches the list once, and a non-empty result is shown through
 * MyIntroductionAdapter, which calls back onTemplateClick to record the chosen row. Pressing
 * tv_sumbit hands back the chosen template, or the first one if none was tapped, through setResult
 * and closes the screen.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.MyIntroductionAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.Template;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.SpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class TemplateActivity extends BaseActivity implements MyIntroductionAdapter.OnTemplateClickListener {
    @Bind(R.id.back)
    ImageView back;                 //返回按钮
    @Bind(R.id.info)
    TextView info;                  //录单模板
    @Bind(R.id.tv_sumbit)
    TextView tvSumbit;              //确定
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private String TAG = "TemplateActivity";
    private MyIntroductionAdapter adapter;
    /**
     * Set from the server response on success; null until such a response arrives.
     */
    private List<Template> templates;
    /**
     * Set by onTemplateClick; when it is still null at submit time, the first template is used.
     */
    private Template selectedTemplate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        ButterKnife.bind(this);
        initView();
        loadTemplates();
    }

    /**
     * A loading indicator is shown before the request and hidden in both callbacks, so every
     * outcome dismisses it.
     */
    private void loadTemplates() {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo", MyApplication.getMerchantNo(this));
        showLoading("");
        new BaseRequest(this, ApiConfig.posFeeTemplateListUrl, params) {
            @Override
            public void onFailure(Exception e) {
                hideLoading();
            }

            @Override
            public void onResult(String result, String resultCode, String resultInfo) throws JSONException {
                LogUtils.log(TAG, result);
                hideLoading();
                Type type = new TypeToken<Result<List<Template>>>() {
                }.getType();
                Result<List<Template>> serverResult = new Gson().fromJson(result, type);
                // Success is decided by comparing resultCode with ApiConfig.platformType; on any
                // other code the server's resultInfo is shown as a toast and the views are left as
                // they were.
                if (ApiConfig.platformType.equals(resultCode)) {
                    templates = serverResult.data;
                    if (templates != null && templates.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        tvSumbit.setVisibility(View.VISIBLE);
                        // A new adapter is created for each successful load, and this activity is
                        // registered as its click listener.
                        adapter = new MyIntroductionAdapter(TemplateActivity.this, templates);
                        listview.setAdapter(adapter);
                        adapter.setOnTemplateClickListener(TemplateActivity.this);
                    } else {
                        listview.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        tvSumbit.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShortToast(TemplateActivity.this, resultInfo);
                }
            }
        };
    }

    // 初始化view
    private void initView() {
        back.setVisibility(View.VISIBLE);
        info.setText("录单模板");
        ivEmpty.setImageResource(R.drawable.order_empty_icon);
        tvEmpty.setText("暂无录单模板");
    }

    @OnClick({R.id.back, R.id.tv_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sumbit:
                // The toast appears only when nothing was tapped and no list was received;
                // otherwise a missing selection falls back to index 0.
                if (selectedTemplate == null && templates == null) {
                    ToastUtils.showShortToast(this, "请选择模板!");
                } else {
                    if (selectedTemplate == null) {
                        selectedTemplate = templates.get(0);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("template", selectedTemplate);
                    // The caller receives result code 1 with the chosen Template under the
                    // "template" extra.
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onTemplateClick(RelativeLayout rl, int position, Template template) {
        adapter.setSelectedPosition(position);
        selectedTemplate = template;
        SpUtils.put(this, "template_position", position);
    }
}
