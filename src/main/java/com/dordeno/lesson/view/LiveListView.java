package com.dordeno.lesson.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.lesson.entity.LiveListAndTitleEntity;

import java.util.List;

/**
 * Screen contract for the live list, which also shows a total count of live sessions.
 */
public interface LiveListView extends IBaseView {
    void showLiveList(List<LiveListAndTitleEntity> list);

    /**
     * 可直播总场次
     */
    void showLiveCount(int live_count);
}
