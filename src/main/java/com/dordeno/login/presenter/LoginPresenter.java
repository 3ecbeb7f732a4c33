/*
 * Drives the login screen: loginByCode sends mobile and code through LoginByCodeApi, sendCode
 * requests an SMS code, and the static loginWithWechat starts the WeChat login without a view.
 * Every view call is guarded by isViewAttached, so a detached view simply misses it.
 */
package com.dordeno.login.presenter;

import com.dordeno.commitlibrary.api.CommonApi;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.login.api.LoginByCodeApi;
import com.dordeno.login.contract.LoginView;

import java.util.HashMap;

public final class LoginPresenter extends BasePresenter<LoginView> {
    public void loginByCode(String mobile, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);

        LoginByCodeApi.request(params, new ICallback<ResultObject<UserInfoEntity>>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(ResultObject<UserInfoEntity> result) {
                // BaseApplication.onLogin runs before the view check, so it still runs when the
                // screen was detached while the request ran.
                BaseApplication.getInstance().onLogin(result.getData());
                if (isViewAttached()) {
                    getView().onLoginSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    // The text comes from either failure path of LoginByCodeApi, a server message
                    // or a Throwable's toString, and is shown as a toast.
                    getView().showToast(error);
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

            }

            @Override
            public void onFailure(String error) {
                // A failed send both toasts the error and ends the countdown.
                if (isViewAttached()) {
                    getView().showToast(error);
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

    /**
     * Static and view-free: when wxApi reports the client is not installed, it shows a short toast
     * and returns before CommonApi.loginWithWechat is reached.
     */
    public static void loginWithWechat() {
        if (!BaseApplication.wxApi.isWXAppInstalled()) {
            ToastUtil.showShort("您还未安装微信客户端");
            return;
        }

        CommonApi.loginWithWechat();
    }
}
