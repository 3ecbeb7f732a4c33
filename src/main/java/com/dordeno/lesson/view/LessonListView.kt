/*
 * View contract receiving one combined page of lessons and courses.
 */
package com.dordeno.lesson.view

import com.dordeno.commitlibrary.base.IBaseView
import com.dordeno.lesson.entity.MineLessonListEntity

interface LessonListView : IBaseView {

    fun showLessons(entity: MineLessonListEntity)
}
