/*
 * A bottom sheet dialog listing a course's sections and their lessons. onCreate wraps each section
 * in a title entity that carries its lessons as sub-items and gives them to the adapter with every
 * section expanded. It also reacts to container clicks: a title toggles its section, while a
 * lesson is passed to the listener and then closes the dialog. show sets the window to full width,
 * a 456dp height and the bottom edge each time it is shown.
 */
package com.dordeno.lesson.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dordeno.commitlibrary.utils.AppUtils
import com.dordeno.commitlibrary.utils.DensityUtil
import com.dordeno.lesson.R
import com.dordeno.lesson.adapter.AllCourseListAdapter
import com.dordeno.lesson.entity.CourseSectionEntity
import com.dordeno.lesson.entity.CourseSectionListEntity
import com.dordeno.lesson.entity.CourseTitleEntity

/**
 * 描述：课程列表弹窗
 */
class CourseListDialog private constructor(private val mContext: Context, private val sections: List<CourseSectionEntity>
                                           , private val isMy: Int, private val playingId: Int, themeResId: Int) : Dialog(mContext, themeResId) {
    /**
     * This is set only through setOnCourseClickListener. If it is never set, a lesson click still
     * dismisses the dialog but reports nothing.
     */
    var listener: OnCourseClickListener? = null
        private set

    constructor(mContext: Context, sections: List<CourseSectionEntity>, isMy: Int, playingId: Int)
            : this(mContext, sections, isMy, playingId, R.style.ActionSheetDialogStyle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_all_coures_list)
        val list = arrayListOf<MultiItemEntity>()
        sections.forEach {
            val entity = CourseTitleEntity(it.section_id, it.section_title)
            entity.subItems = it.lists
            list.add(entity)
        }
        val adapter = AllCourseListAdapter(list, isMy, playingId)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        // Expanding places every lesson row in adapter.data right after its title. Click positions
        // therefore index this flattened list, not the sections list.
        adapter.expandAll()
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.llTitleContainer) {
                val entity = adapter.data[position] as CourseTitleEntity
                // The entity's expanded flag chooses the direction of the toggle, and the adapter
                // reads the same flag to turn the arrow.
                if (entity.isExpanded) {
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
            } else if (view.id == R.id.llLessonContainer) {
                val entity = adapter.data[position] as CourseSectionListEntity
                listener?.onClick(entity)
                dismiss()
            }
        }
        // Landscape and portrait give the panel different rounded backgrounds.
        if (AppUtils.isLandscape(context)) {
            findViewById<LinearLayout>(R.id.llParent).setBackgroundResource(R.drawable.shape_left_r12_white)
        } else {
            findViewById<LinearLayout>(R.id.llParent).setBackgroundResource(R.drawable.shape_top_r12_white)
        }
    }

    override fun show() {
        super.show()
        val window = window ?: return
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height stays fixed at 456dp converted to pixels, however many rows the list holds.
        params.height = DensityUtil.dpToPx(context, 456f)
        window.setGravity(Gravity.BOTTOM)
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 外部点击消失
        setCanceledOnTouchOutside(true)
    }

    fun setOnCourseClickListener(listener: OnCourseClickListener) {
        this.listener = listener
    }

    interface OnCourseClickListener {
        fun onClick(entity: CourseSectionListEntity)
    }
}
