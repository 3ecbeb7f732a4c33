/*
 * Lets a presenter deliver announcements, or report a failure.
 */
package com.dordeno.mine.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.AdAnnouncementEntity;

import java.util.List;

/**
 * 公告列表
 */
public interface AnnouncementView extends IBaseView {

    void setAnnouncements(List<AdAnnouncementEntity> announcements);

    void showError();
}
