/*
 * Screen contract that receives video lesson data or shows an empty state.
 */
package com.dordeno.lesson.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.lesson.entity.VideoLessonEntity;

public interface VideoLessonView extends IBaseView {
    void showVideoLesson(VideoLessonEntity videoLessonEntity);

    void showEmpty();
}
