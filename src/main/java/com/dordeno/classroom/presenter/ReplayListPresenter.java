/*
 * Requests one page from LiveApi.getTeacherLiveList with the type filter "2,3" instead of
 * LiveListPresenter's "0,1". Both reuse ILiveListView, so one screen type can show either list.
 * The page arrives through showLiveList on success, and loading is hidden on completion, each only
 * while the view is attached.
 */
package com.dordeno.classroom.presenter;

import com.dordeno.classroom.api.LiveApi;
import com.dordeno.classroom.entity.TeacherLiveListEntity;
import com.dordeno.classroom.view.ILiveListView;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;

import java.util.HashMap;

public final class ReplayListPresenter extends BasePresenter<ILiveListView> {
    public final void loadPage(int page) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(page));
        hashMap.put("type", "2,3");
        LiveApi.getTeacherLiveList(hashMap, new ICallback() {
            public void onComplete() {
                if (ReplayListPresenter.this.isViewAttached()) {
                    ReplayListPresenter.this.getView().hideLoading();
                }
            }

            // Errors are dropped, so nothing is shown to the user on failure.
            public void onFailure(String str) {
            }

            public void onStart() {
            }

            public void onSuccess(BaseResult baseResult) {
                // The cast assumes the reply wraps a TeacherLiveListEntity.
                ResultObject resultObject = (ResultObject) baseResult;
                if (ReplayListPresenter.this.isViewAttached()) {
                    ReplayListPresenter.this.getView().showLiveList((TeacherLiveListEntity) resultObject.getData());
                }
            }
        });
    }
}
