package com.dordeno.wallet.entity;

import java.io.Serializable;

/**
 * A coin recharge plan; selectFlag is the client's own selection mark, not sent by the server.
 */
public class CoinSetMealEntity implements Serializable {

    private int goods_id;
    /**
     * Text as the server sends it, so no floating-point rounding creeps into the price shown.
     */
    private String price;
    private int fictitious_amount;
    private int give_fictitious_amount;
    /**
     * Never comes from the server, so it starts false on every plan that is read.
     */
    private boolean selectFlag;

    public int getGoods_id() {
        return goods_id;
    }

    public String getPrice() {
        return price;
    }

    public int getFictitious_amount() {
        return fictitious_amount;
    }

    public int getGive_fictitious_amount() {
        return give_fictitious_amount;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    /**
     * Each plan keeps its own mark, so to keep only one plan selected, the caller must clear the
     * others.
     */
    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
