// Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask), a billing service no registry serves: it always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays an order. The Alipay service is not here, so the answer is always "4000" (the order was not paid).
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Both arguments are ignored; this returns at once.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝服务不可用");
        return result;
    }
}
