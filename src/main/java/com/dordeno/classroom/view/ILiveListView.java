/*
 * Receives the page of lives fetched by LiveListPresenter or ReplayListPresenter.
 */
package com.dordeno.classroom.view;

import com.dordeno.classroom.entity.TeacherLiveListEntity;
import com.dordeno.commitlibrary.base.IBaseView;

public interface ILiveListView extends IBaseView {
    void showLiveList(TeacherLiveListEntity teacherLiveListEntity);
}
