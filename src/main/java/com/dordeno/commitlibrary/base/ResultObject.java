/*
 * A reply whose data field is a single T object.
 */
package com.dordeno.commitlibrary.base;

/**
 * data为对象的返回
 */
public class ResultObject<T> extends BaseResult {

    private T data;

    public T getData() {
        return data;
    }
}
