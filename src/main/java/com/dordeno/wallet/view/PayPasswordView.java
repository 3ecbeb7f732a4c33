/*
 * Success and failure callbacks for a pay-password request; neither carries a payload.
 */
package com.dordeno.wallet.view;

import com.dordeno.commitlibrary.base.IBaseView;

public interface PayPasswordView extends IBaseView{
    void onSuccess();

    void onFailure();
}
