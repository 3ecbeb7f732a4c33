/*
 * Screen contract that receives one course's full detail record to display.
 */
package com.dordeno.lesson.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.lesson.entity.CourseDetailEntity;

public interface CourseDetailView extends IBaseView {
    void showCourseDetail(CourseDetailEntity courseDetailEntity);
}
