/*
 * Loads the announcement list for a fixed ad_cid and pushes it to an AnnouncementView, guarding
 * every view call with isViewAttached so a response arriving after the view detaches is dropped.
 * The loading indicator is shown on start and hidden on complete. A thrown error switches the view
 * to its error state.
 */
package com.dordeno.mine.presenter;

import com.dordeno.commitlibrary.api.CommonApi;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.mine.view.AnnouncementView;

import java.util.HashMap;

public final class AnnouncementPresenter extends BasePresenter<AnnouncementView> {

    /**
     * isShowLoading is passed through to showLoading unchanged and is otherwise unused here.
     */
    public void loadAnnouncements(final boolean isShowLoading) {
        HashMap<String, String> params = new HashMap<>();
        // The ad_cid value is fixed here; callers can't choose another.
        params.put("ad_cid", "4");
        CommonApi.getAdAnnouncementList(params, new ICallbackWithError() {
            @Override
            public void onSuccess(BaseResult result) {
                // The raw callback type delivers a BaseResult, so this cast relies on CommonApi
                // producing a ResultArray for this list.
                ResultArray resultArray = (ResultArray) result;
                if (isViewAttached()) {
                    getView().setAnnouncements(resultArray.getData());
                }
            }

            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading(isShowLoading);
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().showError();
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
