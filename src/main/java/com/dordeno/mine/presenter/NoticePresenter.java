/*
 * Requests one page of notices and hands the rows to a NoticeView with the page number, wrapping
 * the request in the view's loading indicator. Each view call first checks isViewAttached, so
 * responses after detach are ignored. Because MineApi reports both thrown and server errors
 * through onFailure, every error path here ends in finishRefreshing.
 */
package com.dordeno.mine.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.mine.api.MineApi;
import com.dordeno.mine.entity.NoticeListEntity;
import com.dordeno.mine.view.NoticeView;

import java.util.HashMap;

public final class NoticePresenter extends BasePresenter<NoticeView> {

    public void loadNotices(final boolean isShowLoading, int page, int pageCount) {
        HashMap<String, String> params = new HashMap<>();
        // Page number and size are sent as decimal strings; for example, page 2 with pageCount 10
        // gives page=2 and page_count=10.
        params.put("page", String.valueOf(page));
        params.put("page_count", String.valueOf(pageCount));
        MineApi.getNoticeList(params, new ICallback<ResultObject<NoticeListEntity>>() {
            @Override
            public void onSuccess(ResultObject<NoticeListEntity> resultObjectResult) {
                if (isViewAttached()) {
                    // The page is handed back so the view knows which page these rows belong to.
                    getView().showNotices(page, resultObjectResult.getData().getList());
                }
            }

            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading(isShowLoading);
                }
            }

            // Any failure only ends the refresh instead of a toast, so the message is dropped.
            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().finishRefreshing();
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
