/*
 * Sends a WeChat Pay request built from server-provided PayParams through the shared
 * BaseApplication.wxApi, off the calling thread.
 */
package com.dordeno.commitlibrary.utils;

import android.util.Log;

import com.dordeno.commitlibrary.application.BaseApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 微信支付工具
 */

public final class WxPayUtil {
    //微信支付util
    public static void startPay(PayParams params) {
        // Each call starts a new thread that builds and sends one request.
        new Thread(() -> sendPayRequest(params)).start();
    }

    //启动支付请求
    private static void sendPayRequest(PayParams params) {
        PayReq req = new PayReq();
        req.appId = params.getAppId();
        req.partnerId = params.getPartnerId();
        req.prepayId = params.getPrepayId();
        // Fixed package value used for WeChat Pay app requests, not taken from params.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = params.getNonceStr();
        // PayReq expects the timestamp as a string, e.g. 1700000000 becomes "1700000000".
        req.timeStamp = String.valueOf(params.getTimeStamp());
        req.sign = params.getSign();
        Log.e("PayDebug", "run: " + req.appId + req.nonceStr);
        BaseApplication.wxApi.sendReq(req);
    }

    //支付参数
    public static final class PayParams {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private int timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public int getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }

}
