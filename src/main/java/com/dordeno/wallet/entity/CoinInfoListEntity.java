/*
 * Serializable wrapper around a list of CoinInfoEntity items, used as the payload type of the
 * getFictitiousLog request.
 */
package com.dordeno.wallet.entity;

import java.io.Serializable;
import java.util.List;

public class CoinInfoListEntity implements Serializable{

    private List<CoinInfoEntity> list;

    public List<CoinInfoEntity> getList() {
        return list;
    }

    public void setList(List<CoinInfoEntity> list) {
        this.list = list;
    }
}
