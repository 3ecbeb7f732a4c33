/*
 * Requests one page of coin log entries from WalletApi.getFictitiousLog, optionally narrowed to a
 * year and month. The list inside CoinInfoListEntity is passed to CoinInfoView. Loading is shown
 * on start and hidden on complete, both only while the view is attached.
 */
package com.dordeno.wallet.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.wallet.entity.CoinInfoListEntity;
import com.dordeno.wallet.request.WalletApi;
import com.dordeno.wallet.view.CoinInfoView;

import java.util.HashMap;

public final class CoinInfoPresenter extends BasePresenter<CoinInfoView> {

    /**
     * 逗号明细
     */
    public final void loadCoinInfo(boolean isShowLoading, int currentPage,
                                   int page_size, String year, String month) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        // The page size is sent under "page_count", not under "page_size" as in the balance
        // request.
        map.put("page_count", String.valueOf(page_size));
        // year and month must not be null. An empty string leaves that filter out, so passing ""
        // for both fetches entries without a year or month key.
        if (!year.isEmpty()) {
            map.put("year", year);
        }
        if (!month.isEmpty()) {
            map.put("month", month);
        }
        WalletApi.getFictitiousLog(map, new ICallback() {
            @Override
            public void onSuccess(BaseResult result) {
                // The data is cast to CoinInfoListEntity, and only its list field reaches the
                // view.
                ResultObject object = (ResultObject) result;
                if (isViewAttached()) {
                    getView().showCoinInfoList(((CoinInfoListEntity) object.getData()).getList());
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
