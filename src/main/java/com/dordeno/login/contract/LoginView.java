/*
 * Callbacks the code-login presenter uses to report a successful login and to reset the SMS
 * countdown early.
 */
package com.dordeno.login.contract;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;

public interface LoginView extends IBaseView {

    void onLoginSuccess(UserInfoEntity userInfoEntity);

    void finishCountdown();

}
