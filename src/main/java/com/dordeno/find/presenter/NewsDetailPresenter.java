/*
 * Drives a news detail screen through four NewsCommentApi requests: a page of comments with the
 * article, a new comment, a like action on a comment, and a like action on the article. Each call
 * builds a string parameter map and passes an anonymous callback that reports start, completion
 * and result to the view. Every view call in this class is made only after isViewAttached returns
 * true, so responses that arrive after the view detaches are dropped.
 */
package com.dordeno.find.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.find.community.NewsCommentApi;
import com.dordeno.find.entity.NewsInfoComEntity;
import com.dordeno.find.entity.ReplyEntity;
import com.dordeno.find.view.NewsDetailView;

import java.util.ArrayList;
import java.util.HashMap;

public final class NewsDetailPresenter extends BasePresenter<NewsDetailView> {


    /**
     * Sends the order, news id and page with a fixed page size of 10. skipNewsInfo lets a page-1
     * reload refresh the comments without passing the article to the view again.
     */
    public final void loadNewsDetail(boolean isShowLoading, final String order, final String id, final int page, boolean skipNewsInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order", order);
        params.put("news_id", id);
        params.put("page", String.valueOf(page));
        params.put("page_count", "10");
        NewsCommentApi.loadNewsInfo(params, new ICallbackWithError() {
            @Override
            public final void onStart() {
                if (isViewAttached()) {
                    getView().showLoading(isShowLoading);
                }
            }

            @Override
            public final void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                // The cast relies on loadNewsInfo delivering a ResultObject of NewsInfoComEntity;
                // any other result type throws ClassCastException here.
                ResultObject<NewsInfoComEntity> resultObject = (ResultObject<NewsInfoComEntity>) baseResult;
                if (isViewAttached()) {
                    //分享信息
                    getView().showShareData(resultObject.getData().getShare_data());
                    if (resultObject.getData().getReply_list() != null) {
                        getView().showComments(resultObject.getData().getReply_list());
                    } else {
                        //当没有评论时，需要显示没有数据的样式
                        getView().showComments(new ArrayList<>());
                    }
                    // The article goes to the view only on page 1 without skipNewsInfo. Page 2, or
                    // page 1 with skipNewsInfo true, updates only the share data, comments and
                    // reply order.
                    if (page == 1 && !skipNewsInfo) {
                        getView().showNewsInfo(resultObject.getData().getNews());
                    }
                    // The reply order is reported on every page.
                    getView().showReplyOrder(resultObject.getData().getReply_order());

                }

            }

            // The load-failure view is shown for a failure on any page, while onError reacts only
            // on page 1.
            @Override
            public final void onFailure(String errMessage) {
                if (isViewAttached()) {
                    getView().showLoadFailure();
                }

            }

            @Override
            public void onError(Throwable t) {
                // Only a failed first page shows the no-network view; later-page errors leave it as
                // is.
                if (page == 1) {
                    if (isViewAttached()) {
                        getView().showNetworkError();
                    }
                }
            }
        });
    }


    /**
     * Posts a top-level comment with just the news id and content. Success passes the server's
     * ReplyEntity to showReplySent; failure only shows a toast with the message.
     */
    public final void sendReply(String id, String content) {

        HashMap<String, String> param = new HashMap();
        param.put("news_id", id);
        param.put("content", content);
        NewsCommentApi.sendComment(param, new ICallback() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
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
                ResultObject<ReplyEntity> resultObject = (ResultObject<ReplyEntity>) baseResult;
                if (isViewAttached()) {
                    getView().showReplySent(resultObject.getData());
                }
            }

            @Override
            public void onFailure(String errMessage) {
                ToastUtil.showShort(errMessage);
            }
        });

    }

    /**
     * On success, position and action are handed back unchanged to showResult so the view can
     * update that row. Nothing is shown at start or on failure, but hideLoading still runs on
     * completion.
     */
    public final void likeReply(final int position, String id, final String action) {

        HashMap<String, String> param = new HashMap();
        param.put("reply_id", id);
        param.put("action", action);
        NewsCommentApi.likeReply(param, new ICallback<BaseResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult baseResult) {

                if (isViewAttached()) {
                    getView().showResult(position, action);
                }

            }

            @Override
            public void onFailure(String errMessage) {

            }
        });

    }

    /**
     * Same pattern as likeReply, but for the article's own like action keyed by news_id; success
     * calls showNewsDiggToggled without any data from the response.
     */
    public final void sendNewsAction(String id, String action) {

        HashMap<String, String> param = new HashMap();
        param.put("news_id", id);
        param.put("action", action);
        NewsCommentApi.likeNews(param, new ICallback<BaseResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (isViewAttached()) {
                    getView().showNewsDiggToggled();
                }
            }

            @Override
            public void onFailure(String errMessage) {

            }
        });
    }

}
