/*
 * Submits a terminal SN together with a chosen template for the current merchant. onCreate binds
 * the views, sets the title and requests the merchant's template list. The template itself is
 * picked on TemplateActivity, which is launched with request code 1 and returns its choice through
 * onActivityResult into selectedTemplate. The submit click needs both a non-empty SN and a
 * selected template before submitOrder sends merchantNo, tempId and termSn as JSON.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.Template;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class QktActivity extends BaseActivity{

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.et_sn)
    EditText etSn;
    @Bind(R.id.et_template)
    EditText etTemplate;
    /**
     * snNumber and templateName are read from the inputs at submit time. selectedTemplate is set
     * only by onActivityResult.
     */
    private String snNumber;
    private Template selectedTemplate;
    private String templateName;

    private String TAG = "QktActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qkt);
        ButterKnife.bind(this);
        initViews();
        loadTemplates();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("钱客通商户入网");
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, QktActivity.class);
        context.startActivity(starter);
    }

    private void loadTemplates() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", MyApplication.getMerchantNo(this));
        // The progress is shown before the request and dismissed in both callbacks.
        showProgress("");
        new BaseRequest(this, ApiConfig.posFeeTemplateListUrl, map) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(TAG, result);
                dismissProgress();
                // The TypeToken keeps the nested generic type, so Gson fills bean.data as a List
                // of Template.
                Type dataType = new TypeToken<Result<List<Template>>>() {
                }.getType();
                Gson gson = new Gson();
                Result<List<Template>> bean = gson.fromJson(result, dataType);
                // Success is judged by comparing code with ApiConfig.platformType, the same test
                // submitOrder uses. Any other code shows the server's msg.
                if (ApiConfig.platformType.equals(code)) {
                    List<Template> templates = bean.data;
                } else {
                    ToastUtils.showShortToast(QktActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissProgress();
            }
        };
    }

    @OnClick({R.id.back,R.id.rl_template,R.id.tv_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_template:
                // Request code 1 is the value onActivityResult checks when the picker returns.
                Intent intent = new Intent(this,TemplateActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.tv_sumbit:
                snNumber = etSn.getText().toString();
                templateName = etTemplate.getText().toString();
                // The SN is checked first, so an empty SN with no template shows only the SN
                // message. Text typed into the template field is not enough on its own: a template
                // must also have come back from TemplateActivity.
                if (TextUtils.isEmpty(snNumber)){
                    ToastUtils.showShortToast(this,"请输入SN号!");
                }else if (TextUtils.isEmpty(templateName) || selectedTemplate == null){
                    ToastUtils.showShortToast(this,"请选择录单模板!");
                }else {
                    submitOrder();
                }
                break;
        }
    }

    private void submitOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo",MyApplication.getMerchantNo(this));
        // The template id is turned into a string so that every value in the map is a string.
        map.put("tempId", String.valueOf(selectedTemplate.getId()));
        map.put("termSn",snNumber);
        // Gson turns the flat map into a JSON object with three string members, which is posted as
        // the request body.
        String json = new Gson().toJson(map);
        showProgress("");
        new BaseRequest(this, ApiConfig.posFeeTemplateUpdateUrl, json) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(TAG, result);
                dismissProgress();
                // A successful submission only shows a toast; the screen stays open with its
                // inputs unchanged.
                if (ApiConfig.platformType.equals(code)) {
                    ToastUtils.showShortToast(QktActivity.this, "提交成功!");
                } else {
                    ToastUtils.showShortToast(QktActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissProgress();
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1, so TemplateActivity has to set
        // result 1 with a "template" extra. Any other result code leaves the previous selection as
        // it was.
        if (requestCode==1&&resultCode==1){
            selectedTemplate = (Template) data.getSerializableExtra("template");
            // A missing "template" extra leaves selectedTemplate null, which blocks submission,
            // and leaves etTemplate's text unchanged.
            if (selectedTemplate!=null){
                etTemplate.setText(selectedTemplate.getName());
            }
        }
    }
}
