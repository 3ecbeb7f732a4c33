/*
 * Holds one view between attachView and detachView; getView returns null once the view is
 * detached, so check isViewAttached before using it.
 */
package com.dordeno.commitlibrary.base;

/**
 * Presenter基类：持有视图，视图销毁时解除
 */
public class BasePresenter<V extends IBaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }
}
