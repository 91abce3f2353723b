/*
 * Screen where a merchant applies to register its own terminals. The merchant picks a manufacturer
 * in another activity, which triggers a request for that maker's terminal models and preselects
 * the first one. A popup then lets the user choose another model, and an adapter-backed list
 * collects one or more SN strings. On submit, the manufacturer, model text, merchant number and
 * SNs go to the server as JSON, and the screen closes only when the server answers with code "1".
 * The SN list is shared with the adapter and can also be replaced through an EventBus event, so
 * the bus is registered in onCreate and unregistered in onDestroy.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.ApplyZbjAdapter;
import com.sytebex.chuangjieyun.adapter.TermModeAdapter;
import com.sytebex.chuangjieyun.model2.StringListHolder;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.ApplyZbjBean;
import com.sytebex.chuangjieyun.model.FirmData;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.TermMode;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.sytebex.chuangjieyun.utils.TipUtils;
import com.sytebex.chuangjieyun.utils.ScreenUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ApplyZbjActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.tv_firm)
    TextView tvFirm;
    @Bind(R.id.tv_jj_number)
    TextView tvJjNumber;
    @Bind(R.id.rlv)
    RecyclerView rlv;

    /**
     * Adapter that renders and edits the SN rows; submit reads the entered values back from it.
     */
    private ApplyZbjAdapter snAdapter;
    /**
     * Backing list handed to the adapter, seeded with one blank entry so one input row is shown at
     * first.
     */
    private List<String> snList = new ArrayList<>();
    private String tag = "ApplyZbjActivity";
    /**
     * Manufacturer returned by SelectFirmActivity; its name keys the model request.
     */
    private FirmData selectedFirm;
    /**
     * Models of the current manufacturer. The list instance is kept and refilled, so the popup
     * adapter built from it sees the same list.
     */
    private List<TermMode> termModes = new ArrayList<>();
    /**
     * Unless this is 1, showTypePopup resets the stored highlighted position to 0 before opening.
     */
    public int pickState;
    private String termModel;
    /**
     * Row of termModes that the Done button reads; it is reset to 0 whenever the manufacturer
     * changes.
     */
    public int selectedIndex;
    private int termModeId;
    private TermModeAdapter termModeAdapter;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_zbj);
        ButterKnife.bind(this);

        initViews();

        // Registration lets getDeleteEvent receive the adapter's list updates; onDestroy removes
        // it again.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("\u7533\u8bf7\u81ea\u5907\u673a\u5165\u7f51");

        // One empty string equals one blank SN input row; clearSnList restores this same state.
        snList.add("");

        rlv.setLayoutManager(new LinearLayoutManager(this));
        snAdapter = new ApplyZbjAdapter(this, snList);
        rlv.setAdapter(snAdapter);
    }

    /**
     * Convenience launcher; it adds no extras, since the screen needs none to start.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyZbjActivity.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.back, R.id.rl_1, R.id.rl_2, R.id.tv_add_sn, R.id.tv_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            // Request code 1 is what onActivityResult checks to recognise the manufacturer choice.
            case R.id.rl_1:
                Intent intent = new Intent(this, SelectFirmActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_2:
                // The list is empty until loadTermModes succeeds, so the popup opens only once a
                // manufacturer with models has been chosen.
                if (termModes.size() > 0) {
                    showTypePopup();
                } else {
                    Toast.makeText(this, "\u6682\u65e0\u673a\u5177\u578b\u53f7", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_add_sn:
                // Passing the current size asks the adapter for a new row after the last one; with
                // two SNs this is position 2.
                snAdapter.addItem(snList.size());
                break;

            case R.id.tv_sumbit:
                submit();

                break;
        }
    }

    /**
     * Resets the SN rows to a single blank entry, e.g. three entered SNs become one empty row. An
     * already empty list is left untouched.
     */
    private void clearSnList() {

        if (snList.size() > 0) {
            snList.clear();
            snList.add("");
            snAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Validates in order (manufacturer text, model text, then every SN) and stops at the first gap
     * with a toast, so at most one message is shown per tap.
     */
    private void submit() {
        String company = tvFirm.getText().toString();
        String jjNumber = tvJjNumber.getText().toString();

        if (TextUtils.isEmpty(company)) {
            ToastUtils.showShortToast(this, "\u8bf7\u5148\u9009\u62e9\u5382\u5546");
            return;
        }

        if (TextUtils.isEmpty(jjNumber)) {
            ToastUtils.showShortToast(this, "\u8bf7\u5148\u9009\u62e9\u673a\u5177\u578b\u53f7");
            return;
        }

        // The adapter's list holds the typed values, so it is used here instead of the field of
        // the same name.
        List<String> snList = snAdapter.getSnList();
        for (int i = 0; i < snList.size(); i++) {
            if (TextUtils.isEmpty(snList.get(i))) {
                ToastUtils.showShortToast(this, "\u8bf7\u8f93\u5165SN\u53f7");
                return;
            }

        }

        ApplyZbjBean applyZbjBean = new ApplyZbjBean();
        applyZbjBean.setManufactureName(company);
        applyZbjBean.setMerNo(MyApplication.getMerchantNo(this));
        // The model sent is whatever tvJjNumber displays, whether it was set by the auto-preselect
        // or by the popup.
        applyZbjBean.setTermModel(jjNumber);
        applyZbjBean.setTermSns(snList);

        String json = new Gson().toJson(applyZbjBean);

        // Both onResult and onFailure hide this indicator, so it does not stay up after the
        // request ends.
        showLoading("");
        new BaseRequest(this, ApiConfig.addPosOneselfUrl, json) {

            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(tag, msg);
                ApplyZbjActivity.this.hideLoading();
                // Only code "1" counts as success and closes the screen; any other code leaves the
                // form as it is and shows the server's message.
                if ("1".equals(code)) {
                    ToastUtils.showShortToast(ApplyZbjActivity.this, "\u7533\u8bf7\u5165\u7f51\u6210\u529f\uff01");
                    finish();
                } else {
                    ToastUtils.showShortToast(ApplyZbjActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ApplyZbjActivity.this.hideLoading();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only result code 1 carries a firm; other results, such as backing out, leave the
            // current selection unchanged.
            if (resultCode == 1) {
                selectedFirm = (FirmData) data.getSerializableExtra("firmData");
                tvFirm.setText(selectedFirm.getManufactureName());
                // Changing the manufacturer reloads its models, forgets the model row picked in the
                // old list and resets the SN rows to one blank entry.
                selectedIndex = pickState = 0;
                loadTermModes(selectedFirm);

                clearSnList();
            }
        }
    }

    /**
     * Asks the server for the models of the given manufacturer. On code "1" it replaces termModes
     * with the returned data, stores the first model's id and shows its name, or clears the model
     * text if none came back, so submit then asks for a model. Other codes and failures leave the
     * previous list in place.
     */
    private void loadTermModes(FirmData selectedFirm) {
        HashMap<String, String> map = new HashMap<>();
        map.put("manufactureName", selectedFirm.getManufactureName());
        new BaseRequest(getApplicationContext(), ApiConfig.getTermModelListUrl, map) {

            private String termModelName;

            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(tag, response);
                // TypeToken keeps the nested generic type, so Gson can build a Result whose data
                // is a List of TermMode.
                Type type = new TypeToken<Result<List<TermMode>>>() {
                }.getType();
                Result<List<TermMode>> serverResult = new Gson().fromJson(response, type);
                if ("1".equals(code)) {
                    if (termModes != null || termModes.size() > 0) {
                        termModes.clear();
                    }
                    termModes.addAll(serverResult.data);
                    if(termModes.size()>0){
                        TermMode termMode=termModes.get(0);
                        termModeId=termMode.getId();
                        termModelName=termMode.getTermModel();
                        tvJjNumber.setText(termModelName);
                    }else {
                        tvJjNumber.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    // Takes over the SN list sent by the adapter after an entry is deleted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeleteEvent(StringListHolder events) {
        // Swaps in the adapter's list after a deletion, so later size-based calls such as
        // addItem(snList.size()) match the rows on screen.
        snList = events.items;
    }

    /**
     * Builds a popup listing termModes, full screen width and one third of screen height, shown
     * over llRoot. Cancel only closes it. Done applies the model at selectedIndex and clears the
     * SNs, since they belong to the previous model.
     */
    private void showTypePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.type_view, null);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        TextView doneTv = view.findViewById(R.id.tv_done);
        RecyclerView typeRv = view.findViewById(R.id.rv);
        typeRv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));


        if (pickState != 1) {
            // The adapter reads its starting highlighted row from the stored "tPosition" value, so
            // resetting it makes the first row highlighted by default.
            SpUtils.putInt(getApplicationContext(), "tPosition", 0);
        }
        LogUtils.log(tag, "" + SpUtils.getInt(getApplicationContext(), "tPosition", 0));
        termModeAdapter = new TermModeAdapter(this, this,
                R.layout.product_view,
                termModes, SpUtils.getInt(getApplicationContext(), "tPosition", 0));
        typeRv.setAdapter(termModeAdapter);
        final PopupWindow popupWindow = new PopupWindow(view, ScreenUtils2.screenWidth, ScreenUtils2.screenHeight / 3, true);
        //显示PopupWindow
        TipUtils.showPopup(this, llRoot, popupWindow);


        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedIndex must be a valid index into termModes when Done is pressed: the
                // adapter sets it and a new manufacturer resets it.
                TermMode termMode = termModes.get(selectedIndex);
                termModeId = termMode.getId();
                termModel = termMode.getTermModel();
                tvJjNumber.setText(termModel);
                // SNs entered for the previous model are dropped whenever a model is confirmed,
                // even if it is the same one.
                clearSnList();
                popupWindow.dismiss();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and still deliver
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
