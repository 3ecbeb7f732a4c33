/*
 * Relays the server's reply to the end-of-live request sent from TeacherRoomPresenter.stopLive
 * into the teacher room view. On success the returned TeacherLiveEntity goes to showTeacherLive,
 * on failure null goes there instead, and both are skipped once the view is detached.
 */
package com.dordeno.classroom.presenter;

import com.dordeno.classroom.entity.TeacherLiveEntity;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;

final class LiveInfoCallback implements ICallback {
    private final TeacherRoomPresenter presenter;

    LiveInfoCallback(TeacherRoomPresenter teacherRoomPresenter) {
        this.presenter = teacherRoomPresenter;
    }

    public void onComplete() {
    }

    public void onStart() {
    }

    public void onFailure(String str) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showTeacherLive(null);
        }
    }

    public void onSuccess(BaseResult baseResult) {
        // The cast assumes the reply is a ResultObject wrapping a TeacherLiveEntity.
        ResultObject resultObject = (ResultObject) baseResult;
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showTeacherLive((TeacherLiveEntity) resultObject.getData());
        }
    }
}
