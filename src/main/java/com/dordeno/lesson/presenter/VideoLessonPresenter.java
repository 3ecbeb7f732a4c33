/*
 * Loads one page of video lessons for an id into a VideoLessonView. It uses the error-aware
 * callback, so a thrown error and a server failure lead to different view calls.
 */
package com.dordeno.lesson.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.lesson.api.LessonApi;
import com.dordeno.lesson.entity.VideoLessonEntity;
import com.dordeno.lesson.view.VideoLessonView;

public final class VideoLessonPresenter extends BasePresenter<VideoLessonView> {
    public void loadVideoLessons(int id, int page) {
        LessonApi.getVideoLessonList(id, page, new ICallbackWithError<ResultObject<VideoLessonEntity>>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    // false is passed on every call, including the first page.
                    getView().showLoading(false);
                }
            }

            @Override
            public void onSuccess(ResultObject<VideoLessonEntity> resultObject) {
                if (isViewAttached()) {
                    getView().showVideoLesson(resultObject.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            // A thrown error switches the view to its empty state, while a server failure at
            // onFailure shows only a toast.
            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().showEmpty();
                }
            }
        });
    }
}
