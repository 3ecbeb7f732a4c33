/*
 * Serializable holder of three int values for a course purchase, read and written through plain
 * getters and setters; LessonRetrofitManager.getBuyLessonInfo returns it wrapped in a
 * ResultObject.
 */
package com.dordeno.lesson.entity;

import java.io.Serializable;

public class PayInfoEntity implements Serializable {
    /**
     * Each field stays 0 until its setter runs, since Java starts int fields at zero.
     */
    private int fictitious_amount_price;
    private int fictitious_amount;
    private int have_pay_passsword;


    public int getFictitious_amount_price() {
        return fictitious_amount_price;
    }

    public void setFictitious_amount_price(int fictitious_amount_price) {
        this.fictitious_amount_price = fictitious_amount_price;
    }

    public int getFictitious_amount() {
        return fictitious_amount;
    }

    public void setFictitious_amount(int fictitious_amount) {
        this.fictitious_amount = fictitious_amount;
    }

    public int getHave_pay_passsword() {
        return have_pay_passsword;
    }

    public void setHave_pay_passsword(int have_pay_passsword) {
        this.have_pay_passsword = have_pay_passsword;
    }
}
