/*
 * Fetches one page of the news list and passes it to the view, showing loading at the start and
 * hiding it on completion. A failure both shows a toast with the server message and asks the view
 * for its error state. Every view call is made only after isViewAttached returns true.
 */
package com.dordeno.find.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.find.community.NewsCommentApi;
import com.dordeno.find.entity.NewsListComEntity;
import com.dordeno.find.view.NewsListView;

import java.util.HashMap;

public final class NewsListPresenter extends BasePresenter<NewsListView> {
    /**
     * 获取列表的数据
     *
     * @param isShowLoading
     * @param page
     * @param page_count
     */
    public final void loadNewsList(boolean isShowLoading,int page, int page_count) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cat_id", ""+"");
        params.put("page", String.valueOf(page));
        params.put("page_count", String.valueOf(page_count));
        NewsCommentApi.loadNewsList(params, new ICallback() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading(isShowLoading);
                }
            }

            @Override
            public void onComplete() {

                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                // The cast relies on loadNewsList delivering a ResultObject of NewsListComEntity.
                // The list is passed to showNews as it is, with no null check.
                ResultObject<NewsListComEntity> resultObject = (ResultObject<NewsListComEntity>) baseResult;
                if (isViewAttached()) {
                    getView().showNews(resultObject.getData().getList());
                }
            }

            @Override
            public void onFailure(String errMessage) {
                ToastUtil.showShort(errMessage);
                if (isViewAttached()) {
                    getView().showError();
                }
            }
        });

    }


}
