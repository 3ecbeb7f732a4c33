package com.dordeno.find.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.find.entity.CommentEntity;
import com.dordeno.find.entity.NewsInfoEntity;
import com.dordeno.find.entity.ReplyEntity;

import java.util.List;

/**
 * Callbacks the news detail screen receives: the article, its comments and their order, a comment
 * sent or liked, the article liked, and a failed load.
 */
public interface NewsDetailView extends IBaseView {
    void showResult(int position, String action);

    void showShareData(ShareDataEntity shareDataEntity);

    void showNewsInfo(NewsInfoEntity result);

    void showReplySent(ReplyEntity replyEntity);

    void showReplyOrder(String order);

    void showComments(List<CommentEntity> list);

    void showNewsDiggToggled();

    void showNetworkError();

    void showLoadFailure();
}
