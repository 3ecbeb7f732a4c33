package com.dordeno.lesson.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.lesson.entity.LiveListAndTitleEntity;

import java.util.List;

/**
 * Screen contract for the live list, which also marks a live session booked.
 */
public interface LiveListView extends IBaseView {
    void showLiveList(List<LiveListAndTitleEntity> list);

    /**
     * The live session at this list position has been booked.
     */
    void showLiveBooked(int position);
}
