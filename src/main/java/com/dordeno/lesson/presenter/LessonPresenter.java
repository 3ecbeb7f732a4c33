/*
 * Ties BasePresenter to LessonBaseView and adds nothing of its own.
 */
package com.dordeno.lesson.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.lesson.view.LessonBaseView;

public final class LessonPresenter extends BasePresenter<LessonBaseView> {
}
