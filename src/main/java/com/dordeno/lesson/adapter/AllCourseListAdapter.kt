/*
 * Binds a two-level course list. Type 0 rows show a section title with an expand arrow. Type 1
 * rows show a lesson with a status icon, a bracketed status label and a title colour. Clicks on
 * each row's container are only registered here and are handled by whoever sets the child-click
 * listener, and playingId picks the lesson drawn as playing.
 */
package com.dordeno.lesson.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dordeno.lesson.R
import com.dordeno.lesson.entity.CourseSectionListEntity
import com.dordeno.lesson.entity.CourseTitleEntity

/**
 * 描述：课程章节列表
 */
class AllCourseListAdapter(list: List<MultiItemEntity>, private val isMy: Int, private val playingId: Int) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The type comes from the item as registered in init, so 0 must be a CourseTitleEntity and
        // 1 a CourseSectionListEntity, otherwise the cast throws.
        when (helper.itemViewType) {
            0 -> {
                item as CourseTitleEntity
                helper.setText(R.id.tvTitle, item.section_title)
                val arrow = helper.getView<ImageView>(R.id.ivArrow)
                // Expanded sections leave the arrow unrotated, and collapsed ones turn it by 180
                // degrees.
                if (item.isExpanded) {
                    arrow.rotation = 0f
                } else {
                    arrow.rotation = 180f
                }
                helper.addOnClickListener(R.id.llTitleContainer)
            }
            1 -> {
                item as CourseSectionListEntity
                helper.setText(R.id.tvLessonTitle, item.title)
                val tvTitle = helper.getView<TextView>(R.id.tvLessonTitle)
                val ivStatus = helper.getView<ImageView>(R.id.ivCourseStatus)
                val tvLiveStatus = helper.getView<TextView>(R.id.tvLiveStatus)
                // For course_type 2, live_status picks both icon and label. For example, 1 shows
                // the living icon with no label, and 3 shows "[回放]". Every other course_type gets
                // the video icon and an empty label.
                val liveStatus = when (item.course_type) {
                    2 -> {
                        when (item.live_status) {
                            0 -> {
                                ivStatus.setImageResource(R.drawable.lesson_live)
                                "[未开播]"
                            }
                            1 -> {
                                ivStatus.setImageResource(R.drawable.lesson_living)
                                ""
                            }
                            2 -> {
                                ivStatus.setImageResource(R.drawable.lesson_live)
                                "[待回放]"
                            }
                            3 -> {
                                ivStatus.setImageResource(R.drawable.lesson_live)
                                "[回放]"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    else -> {
                        ivStatus.setImageResource(R.drawable.lesson_video)
                        ""
                    }
                }
                tvLiveStatus.text = liveStatus
                // This runs after the status icon is set, so the playing lesson's icon replaces
                // it. The else branch resets the colour because row views are reused.
                if (playingId == item.did) {
                    ivStatus.setImageResource(R.drawable.lesson_playing)
                    tvTitle.setTextColor(mContext.resources.getColor(R.color.colorMain))
                } else {
                    tvTitle.setTextColor(mContext.resources.getColor(R.color.colorTextDeep))
                }
                helper.addOnClickListener(R.id.llLessonContainer)
            }
        }
    }

    init {
        addItemType(0, R.layout.item_lesson_section_title)
        addItemType(1, R.layout.item_course_content)
    }
}
