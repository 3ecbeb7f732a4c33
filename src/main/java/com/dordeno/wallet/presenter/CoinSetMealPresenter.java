/*
 * Drives the coin purchase screen in two steps. loadCoinSetMealList fetches the package list and
 * the current coin balance. loadGoodsDetail sends the chosen package id and hands back
 * WxPayUtil.PayParams through showWxPayInfo. Both methods share the same callback pattern: loading
 * on start, a toast on failure and loading hidden on complete. Each step is guarded by
 * isViewAttached so a detached view is never called.
 */
package com.dordeno.wallet.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.utils.WxPayUtil;
import com.dordeno.wallet.entity.CoinSetMealListEntity;
import com.dordeno.wallet.request.WalletApi;
import com.dordeno.wallet.view.CoinSetMealView;

import java.util.HashMap;

public final class CoinSetMealPresenter extends BasePresenter<CoinSetMealView> {

    /**
     * 逗号套餐列表
     */
    public final void loadCoinSetMealList() {
        // The list request takes no parameters, but an empty map is still passed.
        HashMap<String, String> map = new HashMap<>();
        WalletApi.getFictitiousRechargeGoods2(map, new ICallback() {
            @Override
            public void onSuccess(BaseResult result) {
                ResultObject object = (ResultObject) result;
                if (isViewAttached()) {
                    // One response carries both the package list and the balance, so both view
                    // updates come from the same entity, with the packages shown first.
                    CoinSetMealListEntity entity = (CoinSetMealListEntity) object.getData();
                    getView().showCoinSetMeals(entity.getGoods_list());
                    getView().showCoinBalance(entity.getFictitious_amount());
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

    /**
     * 购买逗号套餐
     */
    public final void loadGoodsDetail(int goods_id) {
        HashMap<String, String> map = new HashMap<>();
        // The package id is sent as a string, so 12 becomes "12".
        map.put("goods_id", String.valueOf(goods_id));
        WalletApi.fictitiousAmountRechargeByWX2(map, new ICallback() {
            @Override
            public void onSuccess(BaseResult result) {
                ResultObject object = (ResultObject) result;
                if (isViewAttached()) {
                    // The data is cast to PayParams and only passed on. This presenter does not
                    // start the payment itself.
                    getView().showWxPayInfo((WxPayUtil.PayParams) object.getData());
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
