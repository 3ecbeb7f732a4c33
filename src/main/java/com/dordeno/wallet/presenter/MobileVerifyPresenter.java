/*
 * Handles two SMS steps for a pay-password view. sendVerifyCode asks CommonApi to send a code to a
 * mobile number. verifyMobileCode sends the number and the code to WalletApi.clearPayPassword2.
 * Both show loading on start and hide it on complete while the view is attached. Each outcome
 * reaches the view through its onSuccess and onFailure hooks, as wired inside the callbacks.
 */
package com.dordeno.wallet.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.api.CommonApi;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.wallet.request.WalletApi;
import com.dordeno.wallet.view.PayPasswordView;

import java.util.HashMap;

public final class MobileVerifyPresenter extends BasePresenter<PayPasswordView> {

    /**
     * 发送验证码
     */
    public final void sendVerifyCode(String mobile) {
        // Success needs no view update here; only start, failure and completion touch the view.
        CommonApi.sendSmsCode(mobile, new ICallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult returnObject) {

            }

            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                    getView().onSuccess();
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


    public final void verifyMobileCode(String mobile, String code) {
        // Neither value is checked locally, so empty strings are sent unchanged under "mobile" and
        // "code".
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        WalletApi.clearPayPassword2(map, new ICallback<BaseResult>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult returnObject) {
                if (isViewAttached()) {
                    getView().onFailure();
                }
            }

            @Override
            public void onFailure(String msg) {
                // ToastUtil is called outside the attach check, so the message appears even after
                // the view has detached.
                ToastUtil.showShort(msg);
                if (isViewAttached()) {
                    getView().onSuccess();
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
