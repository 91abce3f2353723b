/*
 * Shows one item_jh row per product for entering an activation cashback amount, with its allowed
 * range as hint, and writes each edit back into that product's bean. A holder keeps the one
 * TextWatcher from its last bind; rebinding removes it, sets the stored text, then adds a fresh
 * watcher bound to the new position. setData takes the list together with a mode that decides
 * whether amounts can be edited, and getDataList hands the edited beans back to the caller.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.MerCashBack;

import java.util.List;

//激活返现
public class JhAdapter extends RecyclerView.Adapter<JhAdapter.JhHolder> {
    private final Context context;
    /**
     * Null until setData, so no rows are shown before then.
     */
    private List<MerCashBack.MerCashBackBean> dataList;
    /**
     * Mode 0 makes the amount fields editable; every other value makes them not focusable.
     */
    private int mode;

    public JhAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public JhHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_jh, parent, false);
        return new JhHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final JhHolder holder, final int position) {
        if (dataList != null) {
            final MerCashBack.MerCashBackBean bean = dataList.get(position);
            // Casting to int drops the fractions of the limits, so a range of 50.0 to 199.9 shows
            // as 50-199.
            holder.etMoney.setHint("返现金额限制:" + (int) bean.getActAmountMin() + "-" + (int) bean.getActAmountMax());
            // The watcher of the product this row showed before goes first, so that the text set
            // below and later typing write only this product's amount.
            holder.etMoney.removeTextChangedListener(holder.watcher);
            if (TextUtils.isEmpty(bean.getActAmount())) {
                holder.etMoney.setText("");
            } else {
                // A non-empty amount must be numeric for parseDouble; it is then shown with two
                // decimals.
                holder.etMoney.setText(MyApplication.formatTwoDecimals(Double.parseDouble(bean.getActAmount())));
            }

            holder.tvName.setText(bean.getProName());

            if (mode == 0) {
                holder.etMoney.setFocusable(true);
                // setFocusable(false) also turned off focus by touch, which a row may have had.
                holder.etMoney.setFocusableInTouchMode(true);
            } else {
                holder.etMoney.setFocusable(false);
            }

            // Kept in holder.watcher so the next bind of this row can take it off again.
            holder.etMoney.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Either way the field's text is stored; an emptied field stores "".
                    if (TextUtils.isEmpty(charSequence.toString())) {
                        dataList.get(position).setActAmount("");
                    } else {
                        dataList.get(position).setActAmount(charSequence.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Mode and list change together, and notifyDataSetChanged rebinds every row with both.
     */
    public void setData(List<MerCashBack.MerCashBackBean> dataList, int mode) {
        this.dataList = dataList;

        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Returns the list the rows write into, with every amount typed so far.
     */
    public List<MerCashBack.MerCashBackBean> getDataList() {
        return dataList;
    }

    class JhHolder extends RecyclerView.ViewHolder {
        //项目名称
        @Bind(R.id.tv_name)
        TextView tvName;
        //返现金额
        @Bind(R.id.et_money)
        EditText etMoney;
        /**
         * The watcher from the most recent bind, null before the first one.
         */
        TextWatcher watcher;

        public JhHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
