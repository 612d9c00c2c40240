/*
 * Shows pay-config entries as vip_item rows: each entry's name and its WeChat and Alipay amounts
 * fill three text views, and two flags on the entry set how the row looks.
 */
package com.rallalio.childrenlock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.childrenlock.R;
import com.rallalio.childrenlock.bean.PayConfigResponse;

public class VipDetailAdapter extends BaseQuickAdapter<PayConfigResponse.InfoBean, BaseViewHolder> {

    public VipDetailAdapter() {
        super(R.layout.vip_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayConfigResponse.InfoBean item) {
        baseViewHolder.setText(R.id.tvVipLevel, item.getName());
        baseViewHolder.setText(R.id.tvWechatAmount, item.getWechat_amount());
        baseViewHolder.setText(R.id.tvAliAmount, item.getAlipay_amount());
        // Rows are reused, so both branches set a background and a row never keeps the colour of
        // the entry it showed before; the image below is handled the same way.
        if (item.isSelected()) {
            baseViewHolder.setBackgroundResource(R.id.itemLayout, R.drawable.bg_ff754c_5corners);
        } else {
            baseViewHolder.setBackgroundResource(R.id.itemLayout, R.drawable.bg_f3f3f3_5corners);
        }
        if (item.isShow()) {
            baseViewHolder.setVisible(R.id.imgVip, true);
        } else {
            baseViewHolder.setVisible(R.id.imgVip, false);
        }
    }
}
