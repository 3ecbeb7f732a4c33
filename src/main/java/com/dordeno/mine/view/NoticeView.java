/*
 * Lets a presenter deliver one page of notices with its number, or end a refresh on failure.
 */
package com.dordeno.mine.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.NoticeEntity;

import java.util.List;

/**
 * 平台通知列表：一页通知，或失败时结束刷新
 */
public interface NoticeView extends IBaseView {

    void showNotices(int page, List<NoticeEntity> notices);

    void finishRefreshing();
}
