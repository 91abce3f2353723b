/*
 * Binds product rows and turns the quantity typed into each row's MyEditText into
 * SelectProductBean entries for a SelectListener. Each row shows the logo through Glide, the name,
 * two description texts and the price behind a ¥ sign. Every bind swaps the field's TextWatcher:
 * the previous one is read back from the view's tag and removed, and a new one capturing this
 * bind's position and item is added and stored in the tag. On each text change the watcher updates
 * its row's selection, recomputes count times price and passes the shared selections list to the
 * listener.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.ProductBean;
import com.sytebex.chuangjieyun.model.SelectProductBean;
import com.sytebex.chuangjieyun.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

/**
 *添加商品的adapter
 */
public class ProductAdapter2 extends com.zhy.adapter.recyclerview.CommonAdapter<ProductBean.ProductData>implements MyEditText.OnBackListener {
    private   List<ProductBean.ProductData> products;
    /**
     * Filled by the text watchers. Only rows at positions 0 and 1 write into it, each its one
     * selection once, the first row's ahead of the second's.
     */
    private final List<SelectProductBean> selections = new ArrayList<>();

    private EditText editText;
    /**
     * Entry for the row at position 0; created on that row's first edit and reused afterwards, so
     * the contains check in the watcher finds it and it is not added twice.
     */
    private SelectProductBean firstSelection;
    /**
     * Same role as firstSelection, for the row at position 1.
     */
    private SelectProductBean secondSelection;
    private ProductBean.ProductData currentProduct;
    /**
     * Gets the selections list after every quantity edit; while null, edits still update the
     * selections.
     */
    private SelectListener selectListener;
    private double sum=0;


    public ProductAdapter2(Context context, int layoutId, List<ProductBean.ProductData> datas) {
        super(context, layoutId, datas);
        products=datas;
    }

    /**
     * The mode argument is ignored; construction is the same as the three-argument form.
     */
    public ProductAdapter2(Context context, int layoutId, List<ProductBean.ProductData> datas, int mode) {
        this(context, layoutId, datas);
    }

    /**
     * Runs on each row bind; a null item skips everything, so a recycled row keeps the views,
     * watcher and tag of its earlier bind.
     */
    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final ProductBean.ProductData productData, final int position) {
        if (productData != null) {
            currentProduct = productData;
            //商品图片
            com.bumptech.glide.Glide.with(mContext).load(productData.getLogo()).into( (ImageView) holder.getView(R.id.home_comm_iv));
            holder.setText(R.id.tv_name,productData.getName());

            holder.setText(R.id.tv_content,productData.getReaReturnDesc());//实时到账的消息文案
            holder.setText(R.id.tv_back,productData.getActReturnDesc());//活跃返现的消息文案
            holder.setText(R.id.tv_price,"¥"+ MyApplication.formatTwoDecimals(productData.getPrice()));

            //数量EditText
            MyEditText myEditText=holder.getView(R.id.et_number);
            //设置editText触发back事件的监听
            myEditText.setBackListener(this);
            // The watcher captures this bind's position and productData, so an edit is attributed
            // to the row that was bound when the watcher was added. The watcher of this field's
            // earlier bind, kept in its tag, goes first.
            myEditText.removeTextChangedListener((TextWatcher) myEditText.getTag());
            TextWatcher watcher =
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Example: at position 0 with price 12.5, typing "3" gives count 3 and
                            // sum price 37.5; clearing the field gives count 0 and sum 0. Text
                            // that is not a plain integer makes Integer.parseInt throw
                            // NumberFormatException.
                            if (position==0){
                                if (firstSelection==null){
                                    firstSelection = new SelectProductBean();
                                }
                                firstSelection.setId(productData.getId());
                                if (s.toString().isEmpty()){
                                    firstSelection.setProductCount(0);
                                }else {
                                    firstSelection.setProductCount(Integer.parseInt(s.toString()));
                                }

                                firstSelection.setProductSumPrice(firstSelection.getProductCount()*productData.getPrice());
                                // Inserting at index 0 rather than appending keeps row 0's entry
                                // first even when row 1 was edited before it.
                                if (!selections.contains(firstSelection)) {
                                    selections.add(0,firstSelection);
                                }

                            }else if (position==1){
                                if (secondSelection==null){
                                    secondSelection = new SelectProductBean();
                                }
                                secondSelection.setId(productData.getId());
                                if (s.toString().isEmpty()){
                                    secondSelection.setProductCount(0);
                                }else {
                                    secondSelection.setProductCount(Integer.parseInt(s.toString()));
                                }
                                secondSelection.setProductSumPrice(secondSelection.getProductCount()*productData.getPrice());
                                if (!selections.contains(secondSelection)) {
                                    // Appended after any row 0 entry, so the list never holds more
                                    // than two entries.
                                    selections.add(secondSelection);
                                }
                            }
                            //通知监听者选择已改变
                            if (selectListener!=null){
                                // Rows at other positions change nothing but still trigger this
                                // call. The listener gets the adapter's own list object, so later
                                // edits change the list it already holds.
                                selectListener.onSelectionChanged(selections);
                            }


                        }

                        @Override
                        public void afterTextChanged(Editable s) {


                        }
                    };
            // Without the tag the next bind of this view could not remove this watcher, and
            // watchers would pile up, each writing to the selection of the row it captured.
            myEditText.setTag(watcher);
            myEditText.addTextChangedListener(watcher);



        }

    }

    @Override
    public void onBack(TextView textView) {
        // textView is the field that raised the back event; its current text is shown as a short
        // toast.
        Toast.makeText(mContext,textView.getText(),Toast.LENGTH_SHORT).show();
    }


    public void setSelectListener(SelectListener selectListener){
        this.selectListener=selectListener;

    }

    /**
     * The list passed in is the adapter's selections list, with at most two entries.
     */
    public interface  SelectListener {
        void onSelectionChanged(List<SelectProductBean> selectProductBeans);
    }
}
