/*
 * Callback that discards every outcome and ignores the presenter passed to its constructor, so the
 * server reply goes unhandled.
 */
package com.dordeno.classroom.presenter;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;

final class RoomCallback implements ICallback<BaseResult> {
    RoomCallback(TeacherRoomPresenter teacherRoomPresenter) {
    }

    public void onComplete() {
    }

    public void onFailure(String str) {
    }

    public void onStart() {
    }

    public void onSuccess(BaseResult baseResult) {
    }
}
