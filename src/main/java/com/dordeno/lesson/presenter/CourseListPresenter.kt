/*
 * Loads one page of lessons by chaining two requests. The live list is fetched first, and only
 * when it succeeds are the user's courses requested for the given page. The attached view receives
 * a combined MineLessonListEntity only after both requests return data. The page travels inside
 * PageCallback into the second request's "page" parameter.
 */
package com.dordeno.lesson.presenter

import com.dordeno.commitlibrary.base.BasePresenter
import com.dordeno.commitlibrary.base.BaseResult
import com.dordeno.commitlibrary.base.ICallback
import com.dordeno.commitlibrary.base.ResultArray
import com.dordeno.commitlibrary.base.ResultObject
import com.dordeno.lesson.api.LessonApi
import com.dordeno.lesson.entity.CourseOrderListEntity
import com.dordeno.lesson.entity.LiveListEntity
import com.dordeno.lesson.entity.MineLessonListEntity
import com.dordeno.lesson.view.LessonListView

/**
 * 描述：课程列表P
 */
class CourseListPresenter : BasePresenter<LessonListView>() {

    fun loadLessons(page: Int) {
        LessonApi.getLiveList(PageCallback(page))
    }

    private inner class PageCallback constructor(private val page: Int) : ICallback<ResultArray<LiveListEntity>> {
        override fun onStart() {}

        /**
         * The live list result is held in this closure and paired with the course result. Loading
         * is hidden in the second request's onComplete, not in this one's.
         */
        override fun onSuccess(entity: ResultArray<LiveListEntity>) {
            val map = HashMap<String, String>()
            map["page"] = page.toString()
            LessonApi.getMyCourse(map, object : ICallback<ResultObject<CourseOrderListEntity>> {
                override fun onStart() {}

                override fun onSuccess(result: ResultObject<CourseOrderListEntity>?) {
                    // The view may detach while the requests run, so every view call first checks
                    // isViewAttached.
                    if (isViewAttached()) {
                        val lessons = MineLessonListEntity(entity.data, result?.data?.list)
                        view.showLessons(lessons)
                    }
                }

                override fun onFailure(msg: String?) {
                }

                override fun onComplete() {
                    if (isViewAttached()) {
                        view.hideLoading()
                    }
                }
            }
            )
        }

        override fun onComplete() {}

        /**
         * If the first request fails, the second is never made, and loading is hidden here because
         * this callback's onComplete does nothing.
         */
        override fun onFailure(msg: String) {
            if (isViewAttached()) {
                view.hideLoading()
            }
        }
    }
}
