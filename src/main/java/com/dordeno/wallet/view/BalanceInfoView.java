/*
 * Contract the balance list screen implements so its presenter can deliver each loaded page of
 * records.
 */
package com.dordeno.wallet.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.wallet.entity.BalanceInfoEntity;

import java.util.List;

/**
 * View for the balance-change list.
 */
public interface BalanceInfoView extends IBaseView{

    void showBalanceList(List<BalanceInfoEntity> balances);
}
