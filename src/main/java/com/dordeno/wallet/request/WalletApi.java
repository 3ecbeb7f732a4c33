/*
 * Static helpers that send wallet requests through WalletRetrofitService and report each outcome
 * to an ICallback. Each of the seven methods takes the same path: get the header-carrying service
 * from RetrofitServiceManager, pass the caller's map straight through as the request, run the call
 * on the IO scheduler, observe on the Android main thread, and map AppSubscriber's hooks one to
 * one onto onStart, onSuccess, onComplete and onFailure. The Subscription returned by subscribe is
 * not kept, so a request cannot be cancelled through these methods. Both error hooks deliver a
 * String to onFailure, so a caller sees the same shape for either kind.
 */
package com.dordeno.wallet.request;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.commitlibrary.utils.WxPayUtil;
import com.dordeno.wallet.entity.BalanceInfoEntity;
import com.dordeno.wallet.entity.CoinInfoListEntity;
import com.dordeno.wallet.entity.CoinSetMealListEntity;
import com.dordeno.wallet.entity.WalletInfoEntity;
import com.dordeno.wallet.net_work.WalletRetrofitService;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class WalletApi {

    /**
     * Fetches the wallet summary as a ResultObject of WalletInfoEntity; the map's keys are chosen
     * entirely by the caller.
     */
    public static void getMyWallet(HashMap<String, String> request, final ICallback<ResultObject<WalletInfoEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(WalletRetrofitService.class)
                .getMyWallet(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<WalletInfoEntity>>() {
                    @Override
                    public final void onMyNext(ResultObject<WalletInfoEntity> walletInfoEntityResultObject) {
                        callback.onSuccess(walletInfoEntityResultObject);
                    }

                    @Override
                    public final void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public final void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public final void onMyError(Throwable throwable) {
                        callback.onFailure(throwable.toString());
                    }

                    @Override
                    public final void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Sends the map to setPayPassword and reports only a BaseResult, with no payload.
     */
    public static void setPayPassword2(HashMap<String, String> request, final ICallback<BaseResult> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(WalletRetrofitService.class)
                .setPayPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseResult>() {
                    @Override
                    public final void onMyNext(BaseResult baseResult) {
                        callback.onSuccess(baseResult);
                    }

                    @Override
                    public final void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public final void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public final void onMyError(Throwable throwable) {
                        callback.onFailure(throwable.toString());
                    }

                    @Override
                    public final void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Same flow against clearPayPassword, which also reports a bare BaseResult.
     */
    public static void clearPayPassword2(HashMap<String, String> request, final ICallback<BaseResult> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(WalletRetrofitService.class)
                .clearPayPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseResult>() {
                    @Override
                    public final void onMyNext(BaseResult baseResult) {
                        callback.onSuccess(baseResult);
                    }

                    @Override
                    public final void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public final void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public final void onMyError(Throwable throwable) {
                        callback.onFailure(throwable.toString());
                    }

                    @Override
                    public final void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Requests the balance list; it is the only method here whose result comes wrapped in a
     * ResultArray rather than a ResultObject or BaseResult.
     */
    public static void getBalanceList(HashMap<String, String> request, final ICallback<ResultArray< BalanceInfoEntity> > callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(WalletRetrofitService.class)
                .getBalanceList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultArray<BalanceInfoEntity>>() {
                    @Override
                    public final void onMyNext(ResultArray<BalanceInfoEntity> balanceInfoEntityResultArray) {
                        callback.onSuccess(balanceInfoEntityResultArray);
                    }

                    @Override
                    public final void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public final void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public final void onMyError(Throwable throwable) {
                        callback.onFailure(throwable.toString());
                    }

                    @Override
                    public final void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Loads the recharge packages as a CoinSetMealListEntity wrapped in a ResultObject.
     */
    public static void getFictitiousRechargeGoods2(HashMap<String, String> request, final ICallback<ResultObject<CoinSetMealListEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(WalletRetrofitService.class)
                .getFictitiousRechargeGoods(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<CoinSetMealListEntity>>() {
                    @Override
                    public final void onMyNext(ResultObject<CoinSetMealListEntity> recharge) {
                        callback.onSuccess(recharge);
                    }

                    @Override
                    public final void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public final void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public final void onMyError(Throwable throwable) {
                        callback.onFailure(throwable.toString());
                    }

                    @Override
                    public final void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Loads the coin log as a CoinInfoListEntity wrapped in a ResultObject; paging or filter
     * values, if any, travel in the caller's map.
     */
    public static void getFictitiousLog(HashMap<String, String> request, final ICallback<ResultObject<CoinInfoListEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(WalletRetrofitService.class)
                .getFictitiousLog(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<CoinInfoListEntity>>() {
                    @Override
                    public final void onMyNext(ResultObject<CoinInfoListEntity> coinInfoListEntityResultObject) {
                        callback.onSuccess(coinInfoListEntityResultObject);
                    }

                    @Override
                    public final void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public final void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public final void onMyError(Throwable throwable) {
                        callback.onFailure(throwable.toString());
                    }

                    @Override
                    public final void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Requests WxPayUtil.PayParams for a recharge through fictitiousAmountRechargeByWX. This
     * method only fetches them; using the parameters is up to the caller's onSuccess.
     */
    public static void fictitiousAmountRechargeByWX2(HashMap<String, String> request, final ICallback<ResultObject<WxPayUtil.PayParams>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(WalletRetrofitService.class)
                .fictitiousAmountRechargeByWX(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<WxPayUtil.PayParams>>() {
                    @Override
                    public final void onMyNext(ResultObject<WxPayUtil.PayParams> wxpayDataResultObject) {
                        callback.onSuccess(wxpayDataResultObject);
                    }

                    @Override
                    public final void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public final void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public final void onMyError(Throwable throwable) {
                        callback.onFailure(throwable.toString());
                    }

                    @Override
                    public final void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }
}
