/*
 * Lists entries for terminals, each with a serial number, manufacturer, model and submit time, and
 * lets the user approve or reject them in place. checkType, fixed at construction, chooses between
 * the approve and reject buttons and a finished-status label, for all rows alike. Approving calls
 * submitCheck directly, while rejecting goes through a WarnDialog first. submitCheck posts the
 * entry id, the merchant number from MyApplication and the decision as JSON to
 * ApiConfig.zbPosNetInUrl. A successful reply removes the entry object from checkList, or posts a
 * LastCheckHandledEvent when it is the last one.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model2.LastCheckHandledEvent;
import com.sytebex.chuangjieyun.model.ZbjNetCheck.ZbjNetCheckData;
import com.sytebex.chuangjieyun.ui.dialog.WarnDialog;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ZbjNetCheckAdapter extends RecyclerView.Adapter<ZbjNetCheckAdapter.ZbjNetCheckHolder> {
    /**
     * The adapter's own list: setData and appendData copy elements into it rather than keeping the
     * caller's list.
     */
    private List<ZbjNetCheckData> checkList = new ArrayList<>();
    private final Context context;
    //审核状态：1 待审核，2 已同意，3 已驳回
    private final int checkType;
    private String logTag = "ZbjNetCheckAdapter";
    private WarnDialog dialog;

    @Override
    public void onBindViewHolder(@NonNull ZbjNetCheckHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    @NonNull
    public ZbjNetCheckHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ZbjNetCheckAdapter(Context context, int checkType) {
        this.context = context;
        this.checkType = checkType;
    }


    @NonNull
    public ZbjNetCheckHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zbjnet_check, parent, false);
        return new ZbjNetCheckHolder(view);
    }


    public void bindHolder(@NonNull ZbjNetCheckHolder holder, final int position) {
        if (checkList == null) {
            return;
        }
        // Entries are read with get, so a position beyond the list throws, and a null entry leaves
        // the row untouched.
        if (checkList.get(position) == null) {
            return;
        }

        // Example: checkType 3 hides llCheck and shows 已驳回 in R.color.c_70101. Any value outside 1
        // to 3 sets no visibility at all.
        switch (checkType) {
            case 1:
                holder.llCheck.setVisibility(View.VISIBLE);
                holder.tvCheckStatus.setVisibility(View.GONE);
                break;
            case 2:
                holder.llCheck.setVisibility(View.GONE);
                holder.tvCheckStatus.setVisibility(View.VISIBLE);
                holder.tvCheckStatus.setTextColor(context.getResources().getColor(R.color.c_358eff));
                holder.tvCheckStatus.setText("已同意");
                break;

            case 3:
                holder.llCheck.setVisibility(View.GONE);
                holder.tvCheckStatus.setVisibility(View.VISIBLE);
                holder.tvCheckStatus.setTextColor(context.getResources().getColor(R.color.c_70101));
                holder.tvCheckStatus.setText("已驳回");
                break;
        }

        // Unlike the currentData field of WeaningApplyCheckAdapter, the entry is held in a local
        // variable, so nothing is shared between binds.
        ZbjNetCheckData data = checkList.get(position);

        holder.tvTitle1.setText("SN序列号:  "+data.getTermSn());
        holder.tvTitle2.setText("厂商名称:  "+data.getManufacture());
        holder.tvTitle3.setText("机具型号:  "+data.getTermModel());
        holder.tvTime.setText(data.getSubmitTime());

        // Each bind installs fresh listeners tied to this position, replacing those from the
        // holder's previous entry.
        holder.tvAggree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCheck(1,position, checkList.get(position));
            }
        });
        holder.tvReturn.setOnClickListener(new View.OnClickListener() {
            public int index;
            @Override
            public void onClick(View view) {

                // Rejecting first asks for confirmation. The request with status 2 is sent from
                // showDownloading, after the dialog's own handling has run, and the dialog closes.
                dialog = new WarnDialog(context, "确认驳回?", "取消", "确认") {
                    @Override
                    public void showDownloading() {
                        super.showDownloading();
                        submitCheck(2,position, checkList.get(position));
                        dismiss();
                    }
                };
                dialog.show();
            }
        });


    }

    /**
     * data is captured so the reply handler can remove that exact object. The JSON holds id,
     * merchantNo and status as the string "1" or "2", in HashMap order.
     */
    private void submitCheck(final int status, final int position, final ZbjNetCheckData data) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",data.getId());
        map.put("merchantNo", MyApplication.getMerchantNo(context));
        map.put("status",String.valueOf(status));
        new BaseRequest(context, ApiConfig.zbPosNetInUrl,new Gson().toJson(map)) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag,result);
                // Only a code equal to ApiConfig.platformType counts as success; otherwise the
                // reply's msg is toasted and the list stays as it is.
                if (ApiConfig.platformType.equals(code)){
                    if (status==1){

                        ToastUtils.showShortToast(context,"已同意");
                    }else {
                        ToastUtils.showShortToast(context,"已驳回");
                    }
                    // If the handled row is the only one left, it stays in the list and a
                    // LastCheckHandledEvent is posted so a subscriber can handle the empty state.
                    // Otherwise the handled entry itself goes, wherever earlier replies moved it.
                    if (checkList.size()==1){
                        EventBus.getDefault().post(new LastCheckHandledEvent());
                    }else {
                        // remove(Object) drops the first element equal to data. Example: with
                        // entries A, B and C, rejecting B leaves A and C and rebinds both.
                        checkList.remove(data);
                        notifyDataSetChanged();
                    }
                }else {
                    ToastUtils.showShortToast(context,msg);
                }

            }
            @Override
            public void onFailure(Exception ex) {

            }
        };
    }


    @Override
    public int getItemCount() {
        return checkList == null ? 0 : checkList.size();
    }

    /**
     * Replaces all contents. list must be non-null, because addAll is called on it.
     */
    public void setData(List<ZbjNetCheckData> list) {
        if (checkList != null) {
            checkList.clear();
            checkList.addAll(list);

        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end. A null list is skipped, but a full refresh still follows.
     */
    public void appendData(List<ZbjNetCheckData> list) {
        if (list != null) {
            checkList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * ButterKnife binds the row views in the constructor, before any bindHolder call reads them.
     */
    class ZbjNetCheckHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title1)
        TextView tvTitle1;
        @Bind(R.id.tv_title2)
        TextView tvTitle2;
        @Bind(R.id.tv_title3)
        TextView tvTitle3;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_aggree)
        TextView tvAggree;
        @Bind(R.id.tv_return)
        TextView tvReturn;
        @Bind(R.id.ll_check)
        LinearLayout llCheck;
        @Bind(R.id.tv_check_status)
        TextView tvCheckStatus;

        public ZbjNetCheckHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
