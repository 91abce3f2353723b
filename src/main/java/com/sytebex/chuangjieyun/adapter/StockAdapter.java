/*
 * Binds stock rows (image through ImageLoader, name, ¥ price, stock count with a 台 suffix) and
 * wires each row's buy button to open MachinesAllotActivity with that row's item.
 * toggleProductStatus builds a BaseRequest for ApiConfig.putOnOffSaleUrl carrying the row's repId;
 * on a success code it flips the item's productStatus, toasts the result and redraws the list,
 * otherwise it toasts the server's returnInfo.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.model.StockInquiryBean;
import com.sytebex.chuangjieyun.ui.activity.merchant.MachinesAllotActivity;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 *库存商品的adapter
 */
public class StockAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<StockInquiryBean.DataBean> {
    private String TAG=StockAdapter.class.getSimpleName();
    /**
     * Overwritten on each bind, so it holds the repId of whichever row was bound last.
     */
    private String repId;


    public StockAdapter(Context context, int layoutId, List<StockInquiryBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final StockInquiryBean.DataBean bean, int position) {
        ImageLoader.loadImage(mContext,bean.getLogo(),holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_name,bean.getName());
        holder.setText(R.id.tv_money,"¥"+bean.getPrice());
        holder.setText(R.id.tv_repertory,"库存: "+bean.getRepertory()+"台");
        repId=bean.getRepId();
        bindBuyButton(holder,bean);
    }

    /**
     * A fresh listener is set on every bind, so a click on a recycled holder opens the item bound
     * to it most recently, not the one it first showed.
     */
    private void bindBuyButton(com.zhy.adapter.recyclerview.base.ViewHolder holder, final StockInquiryBean.DataBean bean){
        holder.setOnClickListener(R.id.tv_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MachinesAllotActivity.start(mContext,bean);
            }
        });

    }

    private void toggleProductStatus(final com.zhy.adapter.recyclerview.base.ViewHolder holder, final StockInquiryBean.DataBean bean) {
        HashMap<String, String> map = new HashMap<>();
        // Only the repId is sent, under the key "id"; the target status is not part of the
        // request.
        map.put("id", bean.getRepId());
        //请求切换商品上下架状态
        new BaseRequest(mContext, ApiConfig.putOnOffSaleUrl, map,1) {
            @Override
            public void onResult(String data, String returnCode, String returnInfo) throws JSONException {
                LogUtils.log(TAG,data);
                // Only return code "1" counts as success; with the literal on the left a null code
                // goes to the else branch.
                if ("1".equals(returnCode)) {

                    // Read before the flip below: status 1 shows 下架成功, any other status 上架成功.
                    Toast.makeText(StockAdapter.this.mContext, bean.getProductStatus() == 1 ? "下架成功" : "上架成功", Toast.LENGTH_SHORT).show();
                    // Example: 1 becomes 0, 0 becomes 1, and any other value such as 2 also
                    // becomes 1.
                    bean.setProductStatus(bean.getProductStatus()== 1?0:1);
                    notifyDataSetChanged();
                } else {  //商品状态请求失败
                    Toast.makeText(StockAdapter.this.mContext, returnInfo, Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request leaves productStatus and the list unchanged.
            @Override
            public void onFailure(Exception e) {
            }
        };
    }


}
