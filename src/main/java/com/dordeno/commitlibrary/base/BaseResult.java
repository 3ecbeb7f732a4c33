/*
 * The common reply envelope of code and msg, which ResultObject and ResultArray extend with a data
 * field.
 */
package com.dordeno.commitlibrary.base;

/**
 * 接口返回的公共部分：code、msg
 */
public class BaseResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
