/*
 * Loads one page of the user's course orders into a CourseOrderView, guarding every view call with
 * isViewAttached.
 */
package com.dordeno.lesson.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.lesson.api.LessonApi;
import com.dordeno.lesson.entity.CourseOrderListEntity;
import com.dordeno.lesson.view.CourseOrderView;

import java.util.HashMap;

public final class CourseOrderPresenter extends BasePresenter<CourseOrderView> {
    /**
     * page is sent as a decimal string under the key "page"; page 3, for example, becomes "3".
     * isFirst is captured so that onStart can tell the view whether this is the first load.
     */
    public void loadOrders(final boolean isFirst, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        LessonApi.getMyCourse(params, new ICallback<ResultObject<CourseOrderListEntity>>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading(isFirst);
                }
            }

            @Override
            public void onSuccess(ResultObject<CourseOrderListEntity> resultObject) {
                if (isViewAttached()) {
                    // getData must be non-null on success, or a NullPointerException is thrown
                    // before showOrders runs.
                    getView().showOrders(resultObject.getData().getList());
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    // After the toast, the view is also switched to its empty state, so a failed
                    // load shows both.
                    getView().showEmpty();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }
}
