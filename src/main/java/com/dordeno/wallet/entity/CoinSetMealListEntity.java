/*
 * Serializable payload type of getFictitiousRechargeGoods, holding an int coin amount and the list
 * of CoinSetMealEntity recharge packages.
 */
package com.dordeno.wallet.entity;

import java.io.Serializable;
import java.util.List;

public class CoinSetMealListEntity implements Serializable{

    /**
     * Held as an int here, while WalletInfoEntity keeps a field of the same name as a String.
     */
    private int fictitious_amount;
    private List<CoinSetMealEntity> goods_list;

    public int getFictitious_amount() {
        return fictitious_amount;
    }

    public void setFictitious_amount(int fictitious_amount) {
        this.fictitious_amount = fictitious_amount;
    }

    public List<CoinSetMealEntity> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<CoinSetMealEntity> goods_list) {
        this.goods_list = goods_list;
    }
}
