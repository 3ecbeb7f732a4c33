/*
 * Serializable payload type of the getMyWallet request, holding the balance, a pay-password flag
 * and the coin amount, all as Strings.
 */
package com.dordeno.wallet.entity;

import java.io.Serializable;

public class WalletInfoEntity implements Serializable{

    private String amount;
    /**
     * Kept as a String rather than a boolean, so callers must compare or parse the value
     * themselves.
     */
    private String have_pay_passsword;
    private String fictitious_amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHave_pay_passsword() {
        return have_pay_passsword;
    }

    public void setHave_pay_passsword(String have_pay_passsword) {
        this.have_pay_passsword = have_pay_passsword;
    }

    public String getFictitious_amount() {
        return fictitious_amount;
    }

    public void setFictitious_amount(String fictitious_amount) {
        this.fictitious_amount = fictitious_amount;
    }
}
