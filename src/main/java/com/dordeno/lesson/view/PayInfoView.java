/*
 * Payment screen contract: show pay info, report a pay error, or confirm success.
 */
package com.dordeno.lesson.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.lesson.entity.PayInfoEntity;

public interface PayInfoView extends IBaseView {

    void showPayInfo(PayInfoEntity payInfoEntity);

    void showPayError();

    void onPaySuccess();

}
