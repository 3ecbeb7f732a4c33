/*
 * Fetches wallet information with WalletApi.getMyWallet and shows it through WalletInfoView.
 * Loading is shown on start and hidden on complete, and failures appear as toasts. Each of these
 * steps runs only while the view is attached.
 */
package com.dordeno.wallet.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.wallet.entity.WalletInfoEntity;
import com.dordeno.wallet.request.WalletApi;
import com.dordeno.wallet.view.WalletInfoView;

import java.util.HashMap;

public final class WalletInfoPresenter extends BasePresenter<WalletInfoView> {

    /**
     * 钱包信息
     */
    public final void loadWalletInfo() {
        // The request takes no parameters, so the map stays empty.
        HashMap<String, String> map = new HashMap<>();
        WalletApi.getMyWallet(map, new ICallback() {
            @Override
            public void onSuccess(BaseResult returnObject) {
                // The response is cast to ResultObject and its data to WalletInfoEntity. Any other
                // payload type throws ClassCastException inside onSuccess.
                ResultObject object = (ResultObject) returnObject;
                if (isViewAttached()) {
                    getView().showWalletInfo((WalletInfoEntity) object.getData());
                }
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
