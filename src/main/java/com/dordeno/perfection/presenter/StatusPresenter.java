/*
 * Presenter bound to StatusView that adds no behavior beyond BasePresenter.
 */
package com.dordeno.perfection.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.perfection.view.StatusView;

public final class StatusPresenter extends BasePresenter<StatusView> {
}
