package com.dordeno.wallet.entity;

import java.io.Serializable;

/**
 * One line of the coin log: status 10 in progress, 0 failed, 1 done; ctime is in epoch seconds.
 */
public class CoinInfoEntity implements Serializable {

    /**
     * Only 10, 0 and 1 are described; decide how to show any other value before relying on it.
     */
    private int status;
    private String description;
    private String amount;
    /**
     * Seconds, so 1773000000 becomes 1773000000000 ms for Date.
     */
    private long ctime;

    public int getStatus() {
        return status;
    }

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
