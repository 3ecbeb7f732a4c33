/*
 * Retrofit declaration of the wallet module's HTTP endpoints. Every call is a form-encoded POST
 * whose fields come from the given parameter map. Each returns an RxJava 1 Observable:
 * ResultObject for a single payload, ResultArray for the balance log list, and BaseResult where
 * only the status matters. Retrofit builds the implementation from this interface and resolves the
 * relative paths against the base URL of the Retrofit instance that creates it.
 */
package com.dordeno.wallet.net_work;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.utils.WxPayUtil;
import com.dordeno.wallet.entity.BalanceInfoEntity;
import com.dordeno.wallet.entity.CoinInfoListEntity;
import com.dordeno.wallet.entity.CoinSetMealListEntity;
import com.dordeno.wallet.entity.WalletInfoEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface WalletRetrofitService {

    /**
     * 获取我的钱包
     */
    @FormUrlEncoded
    @POST("version_1_0_0/capital/my")
    Observable<ResultObject<WalletInfoEntity>> getMyWallet(@FieldMap Map<String, String> parameter);

    /**
     * 虚拟币充值套餐
     */
    @FormUrlEncoded
    @POST("version_1_0_0/capital/getFictitiousRechargeGoods")
    Observable<ResultObject<CoinSetMealListEntity>> getFictitiousRechargeGoods(@FieldMap Map<String, String> parameter);

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("version_1_0_0/capital/setPayPassword")
    Observable<BaseResult> setPayPassword(@FieldMap Map<String, String> parameter);

    /**
     * 清除支付密码
     */
    @FormUrlEncoded
    @POST("version_1_0_0/capital/clearPayPassword")
    Observable<BaseResult> clearPayPassword(@FieldMap Map<String, String> parameter);

    /**
     * 微信充值虚拟币
     */
    @FormUrlEncoded
    @POST("version_1_0_0/payment/fictitiousAmountRechargeByWX")
    Observable<ResultObject<WxPayUtil.PayParams>> fictitiousAmountRechargeByWX(@FieldMap Map<String, String> parameter);

    /**
     * 获取金币明细
     */
    @FormUrlEncoded
    @POST("version_1_0_0/capital/getFictitiousLog")
    Observable<ResultObject<CoinInfoListEntity>> getFictitiousLog(@FieldMap Map<String, String> parameter);

    /**
     * 获取资金明细
     */
    @FormUrlEncoded
    @POST("version_1_0_0/capital/logList")
    Observable<ResultArray<BalanceInfoEntity>> getBalanceList(@FieldMap Map<String, String> parameter);

}
