/*
 * Loads a course's details into a CourseDetailView and buys the course. Every callback checks
 * isViewAttached first, because the answer can arrive after the view has detached. A successful
 * purchase is announced by posting a LessonPurchasedEvent to the default EventBus rather than by
 * calling the view, so any registered subscriber can react.
 */
package com.dordeno.lesson.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.lesson.api.LessonApi;
import com.dordeno.lesson.entity.CourseDetailEntity;
import com.dordeno.lesson.event.LessonPurchasedEvent;
import com.dordeno.lesson.view.CourseDetailView;

import org.greenrobot.eventbus.EventBus;

public final class CourseDetailPresenter extends BasePresenter<CourseDetailView> {
    /**
     * No loader is shown at start, yet hideLoading runs on completion, so the view has to accept
     * hiding a loader that this call never showed.
     */
    public void loadCourseDetail(int id) {
        LessonApi.getCourseDetail(id, new ICallback<ResultObject<CourseDetailEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResultObject<CourseDetailEntity> resultObject) {
                if (isViewAttached()) {
                    getView().showCourseDetail(resultObject.getData());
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
        });
    }

    public void buyCourse(int lessonId) {
        // Buys with an empty password string. The loader is shown on start and hidden on
        // completion, whatever the outcome.
        LessonApi.buyLesson2(lessonId, "", new ICallback<BaseResult>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (isViewAttached()) {
                    // The event is posted only while the view is attached, so a purchase that
                    // succeeds after detach notifies no subscriber.
                    EventBus.getDefault().post(new LessonPurchasedEvent());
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
        });
    }
}
