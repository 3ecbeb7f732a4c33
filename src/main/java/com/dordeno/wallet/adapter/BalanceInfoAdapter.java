/*
 * Binds each row of a balance-detail list. The item is cast to BalanceInfoEntity, and the row gets
 * its title, its amount, and a time reformatted by DateUtils into "yyyy-MM-dd HH:mm".
 */
package com.dordeno.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.wallet.R;
import com.dordeno.wallet.entity.BalanceInfoEntity;

import java.text.ParseException;
import java.util.List;

/**
 * 描述：零钱明细
 */

public class BalanceInfoAdapter extends BaseQuickAdapter {
    public BalanceInfoAdapter(List data) {
        super(R.layout.wallet_item_balance_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are untyped, so an item that is not a BalanceInfoEntity throws ClassCastException
        // here.
        BalanceInfoEntity entity = (BalanceInfoEntity) item;
        try {
            helper.setText(R.id.tv_balance_info_title, entity.getDescription())
                    .setText(R.id.tv_balance_change, entity.getAmount())
                    .setText(R.id.tv_balance_info_time, DateUtils.formatAndParse(entity.getCtime(), "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            // The chain's receivers run before the time argument is evaluated, so title and amount
            // are already set when parsing fails; only the time label keeps what the recycled row
            // showed.
            e.printStackTrace();
        }
    }
}
