/*
 * Loads the live schedule into a LiveListView and books single live sessions. loadLiveList turns
 * the server's per-day groups into one flat list of title rows and item rows, the form that
 * showLiveList takes. bookLive goes through CommonApi.orderLive and, on success, tells the view
 * which row to mark as booked.
 */
package com.dordeno.lesson.presenter;

import com.dordeno.commitlibrary.api.CommonApi;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.lesson.api.LessonApi;
import com.dordeno.lesson.entity.LiveListAndTitleEntity;
import com.dordeno.lesson.entity.LiveListEntity;
import com.dordeno.lesson.view.LiveListView;

import java.util.ArrayList;
import java.util.List;

public final class LivePresenter extends BasePresenter<LiveListView> {
    public void loadLiveList() {
        LessonApi.getLiveList(new ICallback<ResultArray<LiveListEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResultArray<LiveListEntity> resultArray) {
                if (isViewAttached()) {
                    // Flatten: one title entry per day, followed by that day's live items
                    List<LiveListAndTitleEntity> data = new ArrayList<>();
                    // Rows keep the server's order. For example, two days with 2 and 1 items give
                    // five rows: title, item, item, title, item.
                    for (LiveListEntity liveListEntity : resultArray.getData()) {
                        data.add(new LiveListAndTitleEntity(liveListEntity.getTime()));
                        // getLive_lists must be non-null for each day, or this loop throws a
                        // NullPointerException.
                        for (LiveListEntity.LiveLists liveLists : liveListEntity.getLive_lists()) {
                            data.add(new LiveListAndTitleEntity(liveLists));
                        }
                    }
                    getView().showLiveList(data);
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * position is used only to tell the view which entry to mark booked after the order call
     * succeeds.
     */
    public void bookLive(final int position, String liveId) {
        // liveId is sent as given. position is captured for the success callback only, so it has
        // to still point at the same row when the answer arrives.
        CommonApi.orderLive(liveId, new ICallback<BaseResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (isViewAttached()) {
                    getView().showLiveBooked(position);
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
