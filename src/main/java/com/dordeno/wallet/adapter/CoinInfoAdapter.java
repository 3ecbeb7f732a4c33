/*
 * Binds each row of a coin log list: title, amount, time in "yyyy-MM-dd HH:mm", and a status label
 * chosen from the entry's numeric status.
 */
package com.dordeno.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.wallet.R;
import com.dordeno.wallet.entity.CoinInfoEntity;

import java.text.ParseException;
import java.util.List;

public class CoinInfoAdapter extends BaseQuickAdapter {
    public CoinInfoAdapter(List data) {
        super(R.layout.item_coin_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CoinInfoEntity entity = (CoinInfoEntity) item;
        // Codes 10, 0 and 1 each map to one label. Any other code falls through the switch and
        // leaves the label empty.
        String status = "";
        switch (entity.getStatus()) {
            case 10:
                status = "进行中";
                break;
            case 0:
                status = "已失败";
                break;
            case 1:
                status = "已成功";
                break;
        }
        try {
            helper.setText(R.id.tv_coin_info_title, entity.getDescription())
                    .setText(R.id.tv_coin_change, entity.getAmount())
                    .setText(R.id.tv_coin_info_time, DateUtils.formatAndParse(entity.getCtime(), "yyyy-MM-dd HH:mm"))
                    .setText(R.id.tv_status, status);
        } catch (ParseException e) {
            // When parsing fails, title and amount are already set because the chain's receivers
            // run first. The time and status labels keep whatever the recycled row held.
            e.printStackTrace();
        }
    }
}
