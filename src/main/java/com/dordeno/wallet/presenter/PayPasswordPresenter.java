/*
 * Sets the payment password through WalletApi.setPayPassword2. It can be a first-time set with
 * only the new password, or a change that also sends the old one. Both methods build a map and
 * share the same callback handling: loading on start, showSetPwdSuccess on success, a toast with
 * the message on failure and loading hidden on complete. Each of these steps runs only while the
 * view is attached.
 */
package com.dordeno.wallet.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.wallet.request.WalletApi;
import com.dordeno.wallet.view.ChangePayPwdView;

import java.util.HashMap;

public final class PayPasswordPresenter extends BasePresenter<ChangePayPwdView> {

    /**
     * 设置支付密码
     */
    public final void changePayPassword(String pwd1) {
        // This request differs from changePayPasswordWithOld only by the missing pay_password key.
        // Both go to the same endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("new_pay_password", pwd1);
        WalletApi.setPayPassword2(map, new ICallback<BaseResult>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult returnObject) {
                if (isViewAttached()) {
                    getView().showSetPwdSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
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
     * Changes an existing pay password by sending the old one under pay_password and the new one
     * under new_pay_password. Success and failure reach the view exactly as in changePayPassword,
     * so the view cannot tell which of the two calls finished.
     */
    public final void changePayPasswordWithOld(String newPwd, String oldPwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("new_pay_password", newPwd);
        map.put("pay_password", oldPwd);
        WalletApi.setPayPassword2(map, new ICallback<BaseResult>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult returnObject) {
                if (isViewAttached()) {
                    getView().showSetPwdSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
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
