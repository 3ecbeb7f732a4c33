/*
 * Callback through which a presenter delivers coin-log entries to a screen.
 */
package com.dordeno.wallet.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.wallet.entity.CoinInfoEntity;

import java.util.List;

public interface CoinInfoView extends IBaseView {

    void showCoinInfoList(List<CoinInfoEntity> coinInfoEntities);
}
