/*
 * Shows a course's text description and its list of teachers, built from a CourseDetailEntity that
 * is passed in through the fragment's arguments. newInstance stores the entity, and
 * initAllMembersView reads it back, fills the text and the teacher list, and hides the teacher
 * section when there are no teachers. TeacherAdapter draws each teacher row with name, description
 * and avatar.
 */
package com.dordeno.lesson.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.commitlibrary.common_entity.TeacherInfoEntity;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.commitlibrary.widget.CircleImageView;
import com.dordeno.lesson.R;
import com.dordeno.lesson.R2;
import com.dordeno.lesson.entity.CourseDetailEntity;

import java.util.List;

public class IntroFragment extends BaseFragment {

    @BindView(R2.id.tv_content)
    TextView tv_content;
    @BindView(R2.id.rv_teacher)
    RecyclerView rv_teacher;
    @BindView(R2.id.ll_teacher)
    LinearLayout ll_teacher;

    private CourseDetailEntity courseDetail;
    private TeacherAdapter teacherAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_lesson_detail_intro;
    }

    /**
     * Puts the course detail in the arguments bundle under "data", the key initAllMembersView
     * reads back.
     */
    public static IntroFragment newInstance(CourseDetailEntity data) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The entity comes back from the arguments bundle; courseDetail is only assigned when
            // arguments exist.
            courseDetail = (CourseDetailEntity) getArguments().getSerializable("data");
        }

        tv_content.setText(courseDetail.getContent());
        // A new list view gets the adapter and layout manager; one that has them gets its rows
        // replaced instead of a second adapter.
        if (rv_teacher.getAdapter() == null) {
            teacherAdapter = new TeacherAdapter(mContext, courseDetail.getTeacher_info());
            // A one-column grid lays the teachers out as a single vertical list.
            rv_teacher.setLayoutManager(new GridLayoutManager(mContext, 1));
            rv_teacher.setAdapter(teacherAdapter);
        } else {
            teacherAdapter.replaceData(courseDetail.getTeacher_info());
        }

        // The teacher block is shown only for a non-null, non-empty list; a null or empty list
        // hides it.
        if (courseDetail.getTeacher_info() != null && !courseDetail.getTeacher_info().isEmpty()) {
            ViewUtils.show(ll_teacher);
        } else {
            ViewUtils.hide(ll_teacher);
        }
    }

    /**
     * Binds TeacherInfoEntity rows, casting each item, so the list handed to it must hold only
     * that type.
     */
    final class TeacherAdapter extends BaseMyQuickAdapter {

        private Context context;

        public TeacherAdapter(Context context, List<TeacherInfoEntity> data) {
            super(context, R.layout.item_teacher_intro, data, false);
            this.context = context;
        }

        @Override
        protected final void convert(BaseViewHolder helper, Object o) {
            TeacherInfoEntity item = (TeacherInfoEntity) o;
            helper.setText(R.id.tv_teacher_nickname, item.getTeacher_name())
                    .setText(R.id.tv_teacher_intro, item.getDescription());
            CircleImageView civTeacherAttach = helper.getView(R.id.civ_teacher_attach);
            // The avatar is loaded from its URL into the circular image view by the shared image
            // loader.
            GlideImageLoader.displayImage(context, item.getHeadimgurl(), civTeacherAttach);
        }
    }
}
