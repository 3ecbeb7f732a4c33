/*
 * Callback that hands a screen the wallet summary of balance, pay-password flag and coin amount.
 */
package com.dordeno.wallet.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.wallet.entity.WalletInfoEntity;

public interface WalletInfoView extends IBaseView {

    void showWalletInfo(WalletInfoEntity walletInfoEntity);
}
