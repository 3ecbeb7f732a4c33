/*
 * Drives a comment detail screen through NewsCommentApi. It loads the comment with pages of its
 * replies, sends like actions, and reports, deletes and posts replies, each with a string
 * parameter map and an anonymous callback to the view. Only loadReplies, reportReply and postReply
 * show loading at the start, while every request calls hideLoading on completion. Both like
 * methods use the same likeReply request and differ only in which view method receives the result.
 */
package com.dordeno.find.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.find.community.NewsCommentApi;
import com.dordeno.find.entity.CommentEntity;
import com.dordeno.find.entity.ReplyEntity;
import com.dordeno.find.view.CommentView;

import java.util.HashMap;

public final class ReplyPresenter extends BasePresenter<CommentView> {
    /**
     * Sends the reply id, page and page size. The parent comment reaches showComment only on page
     * 1, while every page passes its reply list and share data.
     */
    public final void loadReplies(boolean isShowLoading, String id, int page, int page_count) {
        HashMap<String, String> params = new HashMap<>();
        params.put("reply_id", id);
        params.put("page", String.valueOf(page));
        params.put("page_count", String.valueOf(page_count));
        NewsCommentApi.loadReplyDetail(params, new ICallback() {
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
                // The cast relies on loadReplyDetail delivering a ResultObject of CommentEntity,
                // whose commentList holds the replies for this page.
                ResultObject<CommentEntity> resultObject = (ResultObject<CommentEntity>) baseResult;
                if (isViewAttached()) {
                    //显示评论的内容
                    if (page==1){
                        getView().showComment(resultObject.getData());
                    }

                    //显示评论回复的内容
                    getView().showComments(resultObject.getData().getCommentList()); //显示评论的评论回复列表

                    getView().showShareData(resultObject.getData().getShare_data());

                }

            }

            // Unlike NewsDetailPresenter's comment load, this request has no separate onError
            // branch here.
            @Override
            public final void onFailure(String errMessage) {

                if (isViewAttached()) {
                    // Failure goes to showRepliesFailed rather than an error message, with no toast.
                    getView().showRepliesFailed();
                }

            }
        });
    }


    /**
     * Success calls showDiggToggled with no position or action, so the view learns only that the
     * action went through. Failure is silent.
     */
    public final void applyReplyAction(String reply_id, String action) {
        HashMap<String, String> param = new HashMap<>();
        param.put("reply_id", reply_id);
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

                getView().showDiggToggled();

            }

            @Override
            public void onFailure(String errMessage) {

            }
        });
    }


    /**
     * Sends the same request as applyReplyAction, but hands position and action back unchanged to
     * showResult so the view can update one row. Failure is silent.
     */
    public final void applyReplyActionResult(final int position,String reply_id, final String action) {
        HashMap<String, String> param = new HashMap<>();
        param.put("reply_id", reply_id);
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

                getView().showResult(position,action);

            }

            @Override
            public void onFailure(String errMessage) {

            }
        });
    }

    /**
     * Sends a report with a reason; success calls showReportSent on the view.
     */
    public final void reportReply(String id, String reason) {
        // Loading is shown while the report is sent; a failure only shows a toast with the server
        // message.
        HashMap<String, String> param = new HashMap();
        param.put("reply_id", id);
        param.put("report_reason", reason);
        NewsCommentApi.reportReply(param, new ICallback<BaseResult>() {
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
                getView().showReportSent();
            }

            @Override
            public void onFailure(String errMessage) {
                ToastUtil.showShort(errMessage);
            }
        });
    }

    /**
     * Success returns the same id that was sent, so the view knows which reply was deleted; a
     * failure shows a toast with the server message. No loading is shown at the start.
     */
    public final void deleteReply(final String replyId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("reply_id", replyId);
        NewsCommentApi.deleteReply(param, new ICallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                getView().showReplyDeleted(replyId);
            }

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
            public void onFailure(String errMessage) {
            ToastUtil.showShort(errMessage);
            }
        });

    }

    /**
     * Besides the news id and content, this sends the target reply id, that reply's author uid and
     * the parent reply id.
     */
    public final void postReply(String news_id, String content, String to_reply_id, String toReplyUid, String parent_reply_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("news_id", news_id);
        param.put("content", content);
        param.put("to_reply_id", to_reply_id);
        param.put("to_reply_uid", toReplyUid);
        param.put("parent_reply_id", parent_reply_id);
        NewsCommentApi.sendComment(param, new ICallback() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The cast relies on sendComment delivering a ResultObject of ReplyEntity, as in
                // NewsDetailPresenter.sendReply; only its getReplay_content value reaches
                // showReplyPosted.
                ResultObject<ReplyEntity> resultObject = (ResultObject<ReplyEntity>) baseResult;
                getView().showReplyPosted(resultObject.getData().getReplay_content());
            }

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
            public void onFailure(String errMessage) {
                ToastUtil.showShort(errMessage);
            }
        });
    }
}
