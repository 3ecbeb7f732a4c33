/*
 * Loads one page of balance entries through WalletApi.getBalanceList and hands them to
 * BalanceInfoView. Each callback checks isViewAttached first, so nothing reaches a detached view.
 * onStart shows loading, with the caller's flag passed on. onSuccess passes the array data,
 * onFailure shows the message as a toast, and onComplete hides loading.
 */
package com.dordeno.wallet.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.wallet.request.WalletApi;
import com.dordeno.wallet.view.BalanceInfoView;

import java.util.HashMap;

public final class BalanceInfoPresenter extends BasePresenter<BalanceInfoView> {


    /**
     * 余额明细
     */
    public final void loadBalanceInfo(boolean isShowLoading, int currentPage,
                                      int page_size) {
        // Page number and size are sent as strings under "page" and "page_size". For example,
        // currentPage 2 with page_size 20 sends page=2 and page_size=20.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        map.put("page_size", String.valueOf(page_size));

        WalletApi.getBalanceList(map, new ICallback() {
            @Override
            public void onSuccess(BaseResult returnObject) {
                // The response is treated as a ResultArray, and its data list goes to the view
                // unchanged.
                ResultArray array = (ResultArray) returnObject;
                if (isViewAttached()) {
                    getView().showBalanceList(array.getData());
                }
            }

            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading(isShowLoading);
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
