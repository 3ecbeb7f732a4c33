package com.dordeno.wallet.entity;

import java.io.Serializable;

/**
 * One line of the cash log; ctime is in epoch seconds.
 */
public class BalanceInfoEntity implements Serializable {

    private String description;
    /**
     * Text, not a number, so it is shown exactly as the server sent it, with no rounding.
     */
    private String amount;
    /**
     * Seconds; multiply by 1000 for Date or other millisecond APIs.
     */
    private long ctime;

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public long getCtime() {
        return ctime;
    }
}
