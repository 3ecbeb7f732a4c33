/*
 * Callbacks the bind-phone presenter uses to drive the SMS resend countdown, report a finished
 * bind, or warn that the number is taken.
 */
package com.dordeno.login.contract;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;

public interface BindPhoneView extends IBaseView {

    void startCountdown();

    void finishCountdown();

    void onBindSuccess(UserInfoEntity userInfoEntity);

    void showPhoneBoundWarning();
}
