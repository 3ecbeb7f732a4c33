/*
 * Backs the section page of a CourseSectionView. It loads a section, loads course details by id,
 * buys a lesson and reports playback progress, all through LessonApi. Each view call is guarded by
 * isViewAttached because results arrive asynchronously on the main thread. A purchase posts the
 * same LessonPurchasedEvent as CourseDetailPresenter, so one subscriber can react to a purchase
 * made from either screen.
 */
package com.dordeno.lesson.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.lesson.api.LessonApi;
import com.dordeno.lesson.entity.CourseDetailEntity;
import com.dordeno.lesson.entity.SectionDetailEntity;
import com.dordeno.lesson.event.LessonPurchasedEvent;
import com.dordeno.lesson.view.CourseSectionView;

import org.greenrobot.eventbus.EventBus;

public final class LessonDetailPresenter extends BasePresenter<CourseSectionView> {
    /**
     * Shows a loader at start and hides it on completion. The section entity goes to
     * showSectionDetail only when the view is still attached.
     */
    public void loadSectionDetail(int id) {
        LessonApi.getSectionDetail(id, new ICallback<ResultObject<SectionDetailEntity>>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(ResultObject<SectionDetailEntity> resultObject) {
                if (isViewAttached()) {
                    getView().showSectionDetail(resultObject.getData());
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Sends the same request as CourseDetailPresenter.loadCourseDetail but shows the result on
     * this view. Like that method, it hides a loader that it did not show.
     */
    public void loadCourseForLesson(int id) {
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

    public void buyLessonFromDetail(int id) {
        // Buys with an empty password string, as CourseDetailPresenter.buyCourse does. The event
        // is posted only while the view is attached.
        LessonApi.buyLesson2(id, "", new ICallback<BaseResult>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (isViewAttached()) {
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


    /**
     * Sends the playback position and does not inspect the result. Start, success and failure are
     * all ignored, and only completion reaches the view.
     */
    public void saveLatelyPlay(int courseId, int sectionId, long playVideoTime, long totalVideoTime) {
        LessonApi.setLatelyPlay(courseId, sectionId, playVideoTime, totalVideoTime, new ICallback<BaseResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResult baseResult) {

            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().showEmpty();
                }
            }
        });
    }
}
