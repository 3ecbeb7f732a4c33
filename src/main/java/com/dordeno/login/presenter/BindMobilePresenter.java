/*
 * Drives the phone-binding screen: bindMobile sends the token, mobile and code through
 * BindMobileApi, and sendCode requests an SMS code through CommonApi. Each callback checks
 * isViewAttached first, so results that arrive after the view is detached are dropped, and the
 * loading shown at start is hidden on completion.
 */
package com.dordeno.login.presenter;

import com.dordeno.commitlibrary.api.CommonApi;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.login.api.BindMobileApi;
import com.dordeno.login.contract.BindPhoneView;

import java.util.HashMap;

public final class BindMobilePresenter extends BasePresenter<BindPhoneView> {
    public void bindMobile(String phone, String code, String unionId) {
        HashMap<String, String> params = new HashMap<>();
        // The unionId argument is sent under the key token.
        params.put("token", unionId);
        params.put("mobile", phone);
        params.put("code", code);

        BindMobileApi.request(params, new ICallbackWithError<ResultObject<UserInfoEntity>>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(ResultObject<UserInfoEntity> result) {
                if (isViewAttached()) {
                    // getData() is passed through as is; a null payload reaches onBindSuccess as
                    // null.
                    getView().onBindSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(String error) {
                // Any failure message is replaced by the phone-already-bound warning; the text
                // itself is not shown.
                if (isViewAttached()) {
                    getView().showPhoneBoundWarning();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    public void sendCode(String mobile) {
        CommonApi.sendSmsCode(mobile, new ICallback<BaseResult>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult result) {
                // Success starts the countdown and failure ends it, so it runs only after a code
                // request succeeded.
                if (isViewAttached()) {
                    getView().startCountdown();
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().finishCountdown();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }
}
