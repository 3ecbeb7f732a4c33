package com.dordeno.find.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.find.entity.CommentEntity;

import java.util.List;

/**
 * Callbacks for a comment screen; showProgress2 and hideProgress2 are a second progress pair,
 * separate from showProgress.
 */
public interface CommentView extends IBaseView {
    void showResult(int type,String result);

    void showShareData(ShareDataEntity shareDataEntity);

    void showComment(CommentEntity commentEntity);

    void showComments(List<CommentEntity> list);

    void removeComment(CommentEntity commentEntity);

    void showError(String error);

    void showProgress2();

    void hideProgress2();
    void showProgress();
}
