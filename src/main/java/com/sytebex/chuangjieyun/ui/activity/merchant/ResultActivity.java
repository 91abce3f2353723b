/*
 * Searches, as the user types, either partner agencies (mode 0) or merchants (mode 1), with the
 * mode read from the launching intent's flags. onCreate inflates the layout and binds the views.
 * It then calls initViews, which picks the heading and adapter for the mode, and initSearch, which
 * hooks the text box. Each change that leaves a non-blank keyword sends one request for a page of
 * up to 50 rows. Its callback drops replies for an outdated keyword, then either refills the
 * shared list and refreshes the adapter or shows the empty panel.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.AgencyAdapter;
import com.sytebex.chuangjieyun.adapter.MerchantAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AgencyBean;
import com.sytebex.chuangjieyun.model.MerchantBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.StatusBarUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ResultActivity extends BaseActivity {

    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_agency)
    TextView tvAgency;
    @Bind(R.id.tv_merchant)
    TextView tvMerchant;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    private Intent intent;
    /**
     * 0 selects agencies and 1 selects merchants; with any other value the adapter stays null and
     * the text watcher sends no request.
     */
    private int mode;
    /**
     * Sent as the page number on every request; nothing in this class changes it, so it stays 1.
     */
    private int currentPage = 1;
    private String TAG = ResultActivity.class.getSimpleName();

    /**
     * Set in initViews to an AgencyAdapter over agencies or a MerchantAdapter over merchants, so
     * notifyDataSetChanged shows edits to whichever list the mode uses.
     */
    private com.zhy.adapter.recyclerview.CommonAdapter adapter;
    /**
     * The adapter is built over this list; the load callbacks change it in place and then notify
     * the adapter.
     */
    private List<AgencyBean.DataBean> agencies = new ArrayList<>();
    private List<MerchantBean.DataBean> merchants = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_item);
        StatusBarUtils.setStatusBar(this, true, 1);
        // Binding must come before initViews, which reads the bound fields at once.
        ButterKnife.bind(this);

        initViews();
        initSearch();
    }

    private void initViews() {
        ivEmpty.setImageResource(R.drawable.bill);
        tvEmpty.setText("暂无数据");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = MyApplication.getStatusBarHeight();
        llStatus.setLayoutParams(layoutParams);

        intent = getIntent();
        // The mode arrives in the intent's flags field, not in an extra.
        mode = intent.getFlags();

        tvAgency.setText("合作代理");
        tvMerchant.setText("有效商户");
        // Only one of the two headings is shown, matching the list being searched.
        if (mode == 0) {
            tvAgency.setVisibility(View.VISIBLE);
            tvMerchant.setVisibility(View.GONE);

            adapter = new AgencyAdapter(this, R.layout.agency_item, agencies, 0);
        } else if (mode == 1) {
            tvAgency.setVisibility(View.GONE);
            tvMerchant.setVisibility(View.VISIBLE);

            adapter = new MerchantAdapter(this, R.layout.merchant_item, merchants, 0);
        }
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    private void initSearch(){
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed the same way as in the reply check, so the callback compares like with
                // like.
                String key = etContent.getText().toString().trim();
                // A blank or whitespace-only box hides both the list and the empty panel and sends
                // no request; for example, "  " trims to an empty keyword and nothing loads.
                if (TextUtils.isEmpty(key)){
                    rv.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                }else {
                    rv.setVisibility(View.VISIBLE);
                    // Every keystroke sends its own request: typing "abc" sends three, for "a",
                    // "ab" and "abc", and only replies whose keyword still equals the box are
                    // applied.
                    if (mode == 0) {
                        loadAgencies(key);
                    }else if (mode == 1){
                        loadMerchants(key);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests one page of agencies matching key, sending the merchant number from MyApplication;
     * key is captured by the callback and compared with the box there.
     */
    private void loadAgencies(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", "50");
        params.put("key", key);
        params.put("merNo", MyApplication.getMerchantNo(getApplicationContext()));
        // The anonymous subclass supplies the result and failure callbacks for this request.
        new BaseRequest(getApplicationContext(), ApiConfig.getSubordinateUrl, params) {

            @Override
            public void onResult(String response, String code, String error) throws JSONException {
                LogUtils.log(TAG, response);
                // A reply for a keyword no longer in the box is dropped.
                if (!key.equals(etContent.getText().toString().trim())) {
                    return;
                }
                Type type = new TypeToken<Result<AgencyBean>>() {
                }.getType();
                // The body is parsed before the code is checked, and result.data is read only when
                // the code is "1".
                Result<AgencyBean> result = new Gson().fromJson(response, type);
                // Only code "1" takes the data path; any other code shows the empty panel and
                // leaves the list as it was.
                if ("1".equals(code)) {
                    List<AgencyBean.DataBean> data = result.data.getData();
                    int size = data != null ? data.size() : 0;
                    // currentPage is 1 on every call here, so the previous keyword's rows are
                    // cleared before the new ones are added.
                    if (currentPage == 1) {
                        agencies.clear();
                    }
                    if (data != null && size > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        agencies.addAll(data);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    // Runs on both the filled and the empty path, so the adapter reflects the
                    // cleared or refilled list.
                    adapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    /**
     * Follows the same flow as loadAgencies against the merchant list endpoint. It sends the
     * keyword as merchantName and the merchant number as agentNo, and fills merchants instead of
     * agencies.
     */
    private void loadMerchants(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", "50");
        params.put("merchantName", key);
        params.put("agentNo", MyApplication.getMerchantNo(getApplicationContext()));
        new BaseRequest(getApplicationContext(), ApiConfig.terminalMerchantListUrl, params) {

            @Override
            public void onResult(String response, String code, String error) throws JSONException {
                LogUtils.log(TAG, response);
                if (!key.equals(etContent.getText().toString().trim())) {
                    return;
                }
                Type type = new TypeToken<Result<MerchantBean>>() {
                }.getType();
                Result<MerchantBean> result = new Gson().fromJson(response, type);
                if ("1".equals(code)) {
                    List<MerchantBean.DataBean> data = result.data.getData();
                    int size = data != null ? data.size() : 0;
                    if (currentPage == 1) {
                        merchants.clear();
                    }
                    if (data != null && size > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        merchants.addAll(data);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    /**
     * Tapping the cancel text finishes the activity.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

}
