/*
 * Marker contract for lesson screens; it adds nothing to IBaseView.
 */
package com.dordeno.lesson.view;

import com.dordeno.commitlibrary.base.IBaseView;

public interface LessonBaseView extends IBaseView{
}
