/*
 * Shows the user's enrolled courses in a paged RecyclerView, topped by a header strip of today's
 * live sessions. initAllMembersView attaches a CourseListPresenter and starts a refresh, and the
 * presenter answers through showLessons and hideLoading. showLessons hands each result to
 * AppUtils.updateAdapterData, whose initializer builds the adapter, header, load-more and click
 * handling for this view. The page field is shared by pull-to-refresh (reset to 1), load-more
 * (incremented) and showLessons (only page 1 rebuilds the live strip), so it must name the page
 * whose result is arriving.
 */
package com.dordeno.lesson.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordeno.commitlibrary.base.BaseFragment
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter
import com.dordeno.commitlibrary.utils.AppUtils
import com.dordeno.commitlibrary.utils.DensityUtil
import com.dordeno.commitlibrary.utils.GlideImageLoader
import com.dordeno.commitlibrary.utils.LiveRoomNavigator
import com.dordeno.commitlibrary.utils.ViewUtils
import com.dordeno.lesson.R
import com.dordeno.lesson.entity.CourseOrderItemEntity
import com.dordeno.lesson.entity.MineLessonListEntity
import com.dordeno.lesson.presenter.CourseListPresenter
import com.dordeno.lesson.view.LessonListView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

class MineLessonListFragment : BaseFragment(), LessonListView {

    /**
     * One-based page number sent to loadLessons; showLessons also reads it to decide whether the
     * live strip is rebuilt.
     */
    private var page = 1
    private var mAdapter: MineLessonAdapter? = null
    /**
     * Set only inside the adapter initializer, so the page-1 branch of showLessons depends on that
     * initializer having run for this view first.
     */
    private lateinit var header: View
    private lateinit var llTodayLiveContainer: LinearLayout
    private lateinit var llTodayLive: LinearLayout
    private lateinit var mPresenter: CourseListPresenter

    override fun getContentViewId(): Int = R.layout.fragment_mine_lesson

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        // Initialize presenter
        mPresenter = CourseListPresenter()
        // Attach before the refresh below starts, because loading calls straight back into
        // showLessons and hideLoading on this fragment.
        mPresenter.attachView(this)

        // Set refresh listener
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Reload from the first page
                page = 1
                mPresenter.loadLessons(page)
            }
        })
        // autoRefresh fires the listener above, so the first load takes the same page-1 path as a
        // manual pull.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach here so the presenter stops calling back once the view is gone, e.g. when the
        // pager takes this page away; the adapter goes with the view, so a new view gets its own.
        mPresenter.detachView()
        mAdapter = null
    }

    override fun hideLoading() {
        super.hideLoading()
        // Ends the spinner for both the automatic first refresh and manual pulls.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
    }

    // Implement LessonListView interface
    override fun showLessons(result: MineLessonListEntity) {
        AppUtils.updateAdapterData(mAdapter, page, result.contentData, object : AppUtils.AdapterInitializer<CourseOrderItemEntity> {
            override fun onInitAdapter(): BaseQuickAdapter<CourseOrderItemEntity, BaseViewHolder>? {
                // The adapter is created once per view; later pages go through
                // AppUtils.updateAdapterData against this same instance.
                mAdapter = MineLessonAdapter(mContext, result.contentData)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
                // Inflated against the RecyclerView for correct layout params but not attached;
                // addHeaderView below places it in the list.
                header = LayoutInflater.from(context).inflate(
                    R.layout.header_mine_lesson,
                    requireView().findViewById<RecyclerView>(R.id.recyclerView),
                    false
                )
                llTodayLiveContainer = header.findViewById(R.id.llTodayLiveContainer)
                llTodayLive = header.findViewById(R.id.llTodayLive)
                mAdapter?.addHeaderView(header)
                // Incrementing before the request means the arriving result has page > 1, so
                // showLessons appends it and leaves the live strip alone.
                mAdapter?.setOnLoadMoreListener({
                    page++
                    mPresenter.loadLessons(page)
                }, requireView().findViewById(R.id.recyclerView))
                mAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        pAdapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int,
                    ) {
                        // Opens the row's last-studied section, passing last_detail_id as "did".
                        ARouter.getInstance().build("/lesson/SectionDetailActivity")
                            .withInt("did", mAdapter!!.data[position].last_detail_id)
                            .navigation()
                    }
                }
                // Posted so it runs after layout; read synchronously, header.height would still be
                // 0. Half the measured height becomes the empty view's bottom margin.
                header.post {
                    AppUtils.setEmptyViewBottomMargin(
                        mAdapter, header.height / 2
                    )
                }
                return mAdapter
            }
        })
        // Only the first page's headData is used for the strip, and only its first entry. If that
        // entry is missing or has no lives, the strip is hidden and the method returns; the list
        // has already been updated by then.
        if (page == 1) {
            val headData = result.headData
            if (headData.isEmpty() || headData[0].live_lists.isEmpty()) {
                ViewUtils.gone(llTodayLive)
                return
            } else {
                ViewUtils.visible(llTodayLive)
            }
            // Clearing first keeps a refresh from stacking a second set of cards onto the old
            // ones.
            llTodayLiveContainer.removeAllViews()
            var i = 0
            for (liveInfo in headData[0].live_lists) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_mine_live, llTodayLiveContainer, false)
                GlideImageLoader.displayHeadImage(
                    context, liveInfo.teacher_info[0]?.getHeadimgurl(),
                    view.findViewById(R.id.ivAvatar)
                )
                view.findViewById<TextView>(R.id.tvTeacherName).text =
                    liveInfo.teacher_info[0]?.getTeacher_name()
                // start_time and end_time are in seconds; Date takes milliseconds, so 3600 becomes
                // 3,600,000. Each is shown as "HH:mm", and the two are joined as "start-end".
                view.findViewById<TextView>(R.id.tvTime).text =
                    String.format(
                        "%s-%s",
                        SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(liveInfo.start_time * 1000L)),
                        SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(liveInfo.end_time * 1000L))
                    )
                view.findViewById<TextView>(R.id.tvContent).text =liveInfo.title
                // Status 1 gets the ring frame, the visible live badge and the live background.
                // Other statuses clear the frame and use invisible, not gone, so the card keeps
                // its size.
                if (liveInfo.live_status == 1) {
                    view.findViewById<ImageView>(R.id.ivFrame).setImageResource(R.drawable.shape_theme_ring)
                    ViewUtils.visible(view.findViewById(R.id.ivLiveStatus))
                    view.setBackgroundResource(R.drawable.today_living)
                } else {
                    view.findViewById<ImageView>(R.id.ivFrame).setImageDrawable(null)
                    ViewUtils.invisible(view.findViewById(R.id.ivLiveStatus))
                    view.setBackgroundResource(R.drawable.today_live)
                }
                // i is the card index, so with three lives only i == 2 matches. setMargins
                // replaces all four margins, leaving top, right and bottom at 0.
                if (i == headData[0].live_lists.size - 1) {
                    // The last item is pulled 6dp to the left with a negative margin
                    var p = view.layoutParams as LinearLayout.LayoutParams
                    p.setMargins(
                        -DensityUtil.dip2px(
                            context,
                            6.toFloat()
                        ), 0, 0, 0
                    )
                    view.layoutParams = p
                }
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Status 3 opens the section detail page, like a list row. Every other
                        // status goes through LiveRoomNavigator with the same did.
                        if (liveInfo.live_status == 3) {
                            ARouter.getInstance().build("/lesson/SectionDetailActivity")
                                .withInt("did", liveInfo.did)
                                .navigation()
                        } else {
                            LiveRoomNavigator.navigateWhenLoggedIn(
                                "/classroom/ClassRoomStudentMangerActivity",
                                liveInfo.did
                            )

                        }
                    }
                })
                llTodayLiveContainer.addView(view)
                i++
            }
        }
    }

    /**
     * Binds CourseOrderItemEntity rows into item_mine_lesson; it is created once per view by the
     * initializer in showLessons.
     */
    class MineLessonAdapter(private val context: Context, list: List<CourseOrderItemEntity>) :
        BaseMyQuickAdapter<CourseOrderItemEntity, BaseViewHolder>(context, R.layout.item_mine_lesson, list) {
        private val items: List<CourseOrderItemEntity>

        init {
            this.items = list
        }

        /**
         * Null items leave the row unbound. learn_times is in seconds and is rounded up to whole
         * minutes, so 61 gives ceil(1.016) = 2 and 0 gives 0. The course-count text is
         * issue_count/all_num. The remaining fields show the subscriber count and the last section
         * name.
         */
        override fun convert(helper: BaseViewHolder, item: CourseOrderItemEntity?) {
            if (item != null) {
                helper.setText(
                    R.id.tvContent, item.course_info.title
                ).setText(R.id.tvCourseCount, String.format("更新至%s/%s", item.course_info?.issue_count, item.course_info?.all_num))
                    .setText(R.id.tvSubscribeCount, String.format("%s人在学", item.course_info?.subscribe_count))
                    .setText(
                        R.id.tvStudyTime,
                        String.format("已学时长%s分钟", ceil(item.learn_times / 60.0).toInt())
                    )
                    .setText(R.id.tvLastCourse, String.format("学到 %s", item.last_detail_name))
                // cover_attach may be null, in which case a null URL is passed to the image
                // loader.
                GlideImageLoader.displayImage(
                    context, item.cover_attach?.img_url,
                    helper.getView<ImageView>(R.id.ivAttach)
                )
            }

        }
    }
}
