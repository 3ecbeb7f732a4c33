package com.dordeno.wallet.view;

import com.dordeno.commitlibrary.base.IBaseView;

/**
 * View for the balance-change list; it takes no arguments, so the screen reads rows from its own
 * list.
 */
public interface BalanceInfoView extends IBaseView{

    /**
     * Called once a page of balance records is ready to show.
     */
    void showBalanceList();
}
