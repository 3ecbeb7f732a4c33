/*
 * Requests one page of the live list from LiveApi.getTeacherLiveList with the type filter "0,1".
 * ReplayListPresenter sends the same request with "2,3" instead. The view receives showLiveList on
 * success and hideLoading on completion, each only while it is still attached.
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

public final class LiveListPresenter extends BasePresenter<ILiveListView> {
    public final void loadPage(int page) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The page number is sent as text, so page 3 becomes "3".
        hashMap.put("page", String.valueOf(page));
        hashMap.put("type", "0,1");
        LiveApi.getTeacherLiveList(hashMap, new ICallback() {
            public void onComplete() {
                if (LiveListPresenter.this.isViewAttached()) {
                    LiveListPresenter.this.getView().hideLoading();
                }
            }

            // Failure is swallowed, so the view gets no list and no error message.
            public void onFailure(String str) {
            }

            public void onStart() {
            }

            public void onSuccess(BaseResult baseResult) {
                ResultObject resultObject = (ResultObject) baseResult;
                if (LiveListPresenter.this.isViewAttached()) {
                    LiveListPresenter.this.getView().showLiveList((TeacherLiveListEntity) resultObject.getData());
                }
            }
        });
    }
}
