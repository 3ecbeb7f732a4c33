/*
 * Callback a presenter uses to report that the pay password was saved.
 */
package com.dordeno.wallet.view;

import com.dordeno.commitlibrary.base.IBaseView;

public interface ChangePayPwdView extends IBaseView {

    void showSetPwdSuccess();
}
