package com.dordeno.wallet.entity;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // Only resultStatus is read; a missing key leaves it null, so compare with
        // "9000".equals(...).
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
