package com.dordeno.find.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.find.entity.CommentEntity;

import java.util.List;

/**
 * Callbacks for a comment screen: its replies loaded or failed, the header's like toggled, a report
 * sent, a reply deleted or posted.
 */
public interface CommentView extends IBaseView {
    void showResult(int position,String action);

    void showShareData(ShareDataEntity shareDataEntity);

    void showComment(CommentEntity commentEntity);

    void showComments(List<CommentEntity> list);

    void showReplyPosted(CommentEntity commentEntity);

    void showReplyDeleted(String replyId);

    void showRepliesFailed();

    void showDiggToggled();
    void showReportSent();
}
