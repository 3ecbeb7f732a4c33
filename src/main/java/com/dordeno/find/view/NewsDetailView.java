package com.dordeno.find.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.find.entity.CommentEntity;
import com.dordeno.find.entity.NewsInfoEntity;
import com.dordeno.find.entity.ReplyEntity;

import java.util.List;

/**
 * Callbacks the news detail screen receives; showProgress and hideProgress are expected to come in
 * pairs around a request.
 */
public interface NewsDetailView extends IBaseView {
    void showResult(int type, String result);

    void showShareData(ShareDataEntity shareDataEntity);

    void showNewsInfo(NewsInfoEntity result);

    void showReplySent(ReplyEntity replyEntity);

    void onReport(String string);

    void showComments(List<CommentEntity> list);

    void showProgress();

    void hideProgress();

    void showEmptyState();
}
