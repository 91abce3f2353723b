/*
 * Shows a product catalogue in a RecyclerView where each row has a quantity field that writes
 * straight into its ProductData. setProducts supplies the list. On every bind the row's text
 * watcher is swapped for one that captures this row's product, parses the typed text into its
 * count and passes the whole list to OnProductsChangedListener. setClearInputs(true) zeroes every
 * count and rebinds, so all fields come back empty.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.ProductBean;
import com.sytebex.chuangjieyun.model.SelectProductBean;
import com.sytebex.chuangjieyun.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

public class MallAdapter extends RecyclerView.Adapter<MallAdapter.MyHolder> {

    private final Context context;
    /**
     * Held by reference: typed counts are written into these objects, so the list passed to
     * setProducts sees them.
     */
    private List<ProductBean.ProductData> products;
    private final List<SelectProductBean> selectedProducts = new ArrayList<>();
    /**
     * While true, each bind clears the quantity field before refilling it; it stays set until
     * setClearInputs(false).
     */
    private boolean clearInputs = false;
    private OnProductsChangedListener listener;

    public MallAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        if (products != null) {
            final ProductBean.ProductData product = products.get(position);
            // load the product logo into the image view
            com.bumptech.glide.Glide.with(context).load(product.getLogo()).into(holder.homeCommIv);
            holder.tvName.setText(product.getName());
            holder.tvContent.setText(product.getReaReturnDesc());
            holder.tvBack.setText(product.getActReturnDesc());
            holder.tvPrice.setText("¥" + MyApplication.formatTwoDecimals(product.getPrice()));
            // With role id 1 the quantity field is hidden; any other role shows it.
            holder.etNumber.setVisibility(MyApplication.getRoleId(context) == 1 ? View.GONE : View.VISIBLE);

            // The watcher of the product this cell showed before goes first, so that the field
            // shows and writes only this product's quantity.
            holder.etNumber.removeTextChangedListener(holder.watcher);
            // No watcher is attached at this point, so clearing writes nothing into the product.
            if (clearInputs) {
                holder.etNumber.getText().clear();
            }
            // A zero count shows an empty field rather than "0"; this setText also runs with no
            // watcher, so the bind itself never calls the listener.
            holder.etNumber.setText(product.getCount() == 0 ? "" : String.valueOf(product.getCount()));

            // The watcher captures the product from this bind and writes the typed quantity into it.
            holder.etNumber.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field stores 0; typing "1" then "2" stores 1 and then 12,
                    // calling the listener after each.
                    if (s.toString().isEmpty()) {
                        product.setCount(0);
                    } else {
                        product.setCount(Integer.parseInt(s.toString()));
                    }

                    if (listener != null) {
                        // The listener receives the full list rather than only the changed
                        // product.
                        listener.onProductsChanged(products);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public void setProducts(List<ProductBean.ProductData> products) {
        this.products = products;
        notifyDataSetChanged();

    }

    public void setClearInputs(boolean clearInputs) {
        this.clearInputs = clearInputs;
        // The loop runs only when clearInputs is true and a list is set; passing false just stops
        // the clearing and rebinds.
        for (int i = 0; clearInputs && products != null && i < products.size(); i++) {
            products.get(i).setCount(0);
        }
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.home_comm_iv)
        ImageView homeCommIv;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_back)
        TextView tvBack;
        @Bind(R.id.tv_deadline)
        TextView tvDeadline;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.et_number)
        MyEditText etNumber;
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        /**
         * The watcher attached at the last bind, kept so the next bind can remove it.
         */
        TextWatcher watcher;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnProductsChangedListener(OnProductsChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProductsChangedListener {
        void onProductsChanged(List<ProductBean.ProductData> products);
    }

}
