/*
 * Lifecycle of one request: start, completion, a failure message, or success with its result.
 */
package com.dordeno.commitlibrary.base;

/**
 * 接口请求回调
 */
public interface ICallback<T extends BaseResult> {
    void onStart();

    void onComplete();

    void onFailure(String msg);

    void onSuccess(T result);
}
