/*
 * Screen contract that receives one bank item from BankPresenter.
 */
package com.dordeno.question.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.question.entity.BankItemEntity;

public interface BankView extends IBaseView {
    void showBankItem(BankItemEntity bankItemEntity);
}
