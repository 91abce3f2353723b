/*
 * Shows a single fee-change record handed over as a Serializable intent extra. launch packs the
 * record under "dataBean". onCreate binds the views, shows the back icon, sets the title, reads
 * the record back and passes it to showDetail, which picks the labels and icon from termsn and the
 * audit status. With no record the views keep their layout text.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.FeeChangeBean;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.SpUtils;

/**
 * One fee-change request from 费改通知: what was changed (the agent's own settlement rate when
 * termsn is "0", else the rate of the merchant terminal with that SN), its review state and when
 * it was made.
 */
public class FeeChangeDetailActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sn)
    TextView tvSn;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_time)
    TextView tvTime;

    /**
     * The bean travels by value in the intent under the key "dataBean", which onCreate reads back
     * with the same key.
     */
    public static void launch(Context context, FeeChangeBean.DataBean dataBean) {
        Intent intent = new Intent(context, FeeChangeDetailActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_change_detail);
        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        info.setText("费改详情");
        FeeChangeBean.DataBean dataBean = (FeeChangeBean.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean != null) {
            showDetail(dataBean);
        }
    }

    private void showDetail(FeeChangeBean.DataBean bean) {
        // termsn "0" marks the agent's own settlement rate, and the literal is the receiver of
        // equals so a null termsn cannot throw here. For example termsn "0" gives the agent icon
        // and "名称: " plus the saved user name (empty when none is stored), while termsn "A1" gives
        // the merchant icon and "SN: A1".
        boolean ownRate = "0".equals(bean.getTermsn());
        tvName.setText(ownRate ? "修改我的结算费率" : "修改商户费率");
        ivIcon.setImageResource(ownRate ? R.drawable.change_agentrate_icon : R.drawable.change_merchant_icon);
        if (ownRate) {
            tvSn.setText("名称: " + SpUtils.get(this, "userName", ""));
        } else {
            tvSn.setText("SN: " + bean.getTermsn());
        }
        // Status 0, 1 and 2 map to pending, approved and rejected; any other value leaves the
        // layout's default text. Only the rejected case recolours the text, and it needs no reset
        // because the screen shows one record.
        switch (bean.getAuditStatus()) {
            case 0:
                tvStatus.setText("待审核");
                break;
            case 1:
                tvStatus.setText("审核通过");
                break;
            case 2:
                tvStatus.setText("审核驳回");
                tvStatus.setTextColor(getResources().getColor(R.color.c_70101));
                break;
        }
        tvTime.setText("申请时间: " + bean.getCreateTime());
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
