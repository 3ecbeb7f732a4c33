/*
 * Adds onError to receive the raw Throwable alongside the failure text.
 */
package com.dordeno.commitlibrary.base;

/**
 * 接口请求回调，带异常
 */
public interface ICallbackWithError<T extends BaseResult> extends ICallback<T> {
    void onError(Throwable error);
}
