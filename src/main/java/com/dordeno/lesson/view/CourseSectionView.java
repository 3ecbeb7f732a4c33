/*
 * Screen contract for course sections. It receives the course detail, one section's detail, or an
 * empty state.
 */
package com.dordeno.lesson.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.lesson.entity.CourseDetailEntity;
import com.dordeno.lesson.entity.SectionDetailEntity;

public interface CourseSectionView extends IBaseView {
    void showCourseDetail(CourseDetailEntity courseDetailEntity);

    void showSectionDetail(SectionDetailEntity sectionDetailEntity);

    void showEmpty();
}
