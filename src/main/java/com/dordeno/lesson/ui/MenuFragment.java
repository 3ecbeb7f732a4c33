/*
 * Shows a course's sections as an expandable list, with a title row per section and its lessons
 * beneath, and turns taps on that list into actions. The course detail arrives in the arguments
 * from newInstance, or later through setCourseDetail, and refreshMenu turns it into the adapter's
 * rows. onItemChildClick reads the tapped entity back from that adapter by position. It then
 * toggles a title, shows a lesson's knowledge points, or sends a lesson to the live room, to the
 * section player screen or to a toast.
 */
package com.dordeno.lesson.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.dialog.LessonKnowledgeDialog;
import com.dordeno.commitlibrary.utils.LiveRoomNavigator;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.lesson.R;
import com.dordeno.lesson.adapter.LessonItemAdapter;
import com.dordeno.lesson.entity.CourseDetailEntity;
import com.dordeno.lesson.entity.CourseSectionEntity;
import com.dordeno.lesson.entity.CourseSectionListEntity;
import com.dordeno.lesson.entity.CourseTitleEntity;
import com.dordeno.lesson.presenter.LessonPresenter;
import com.dordeno.lesson.view.LessonBaseView;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, LessonBaseView {
    @BindView(R.id.rv_lesson)
    RecyclerView rvLesson;
    /**
     * Built by the first refreshMenu and kept; onItemChildClick reads tapped rows from this
     * field's data, not from the adapter argument of the callback.
     */
    private LessonItemAdapter adapter;

    private LessonPresenter presenter;
    /**
     * Holds the rows' source and the is_my ownership flag read when a lesson is tapped;
     * refreshMenu requires it to be set.
     */
    private CourseDetailEntity courseDetail;

    /**
     * Stores the detail under the "data" key that initAllMembersView reads back, so it travels in
     * the fragment's arguments bundle.
     */
    public static MenuFragment newInstance(CourseDetailEntity data) {
        MenuFragment menuFragment = new MenuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        menuFragment.setArguments(bundle);
        return menuFragment;
    }

    /**
     * While isCreateComplete is false the call is dropped: neither the field nor the list changes,
     * since refreshMenu needs rvLesson.
     */
    public final void setCourseDetail(CourseDetailEntity courseDetail) {
        if (isCreateComplete) {
            this.courseDetail = courseDetail;
            refreshMenu();
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            courseDetail = (CourseDetailEntity) getArguments().getSerializable("data");
        }
        presenter = new LessonPresenter();
        presenter.attachView(this);
        refreshMenu();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_lesson_detail_menu;
    }

    /**
     * Each section becomes one title row whose children are its lessons. Only the first call for
     * a view builds the adapter; later calls update the mode alone, so a changed section list is
     * not shown again.
     */
    private void refreshMenu() {
        List<MultiItemEntity> expandDataList = new ArrayList<>();
        // A course with 3 sections of 4 lessons each gives 3 top-level title entities holding 12
        // children between them.
        for (CourseSectionEntity item : courseDetail.getDetail()) {
            CourseTitleEntity courseTitleEntity = new CourseTitleEntity(item.getSection_id(), item.getSection_title());
            courseTitleEntity.setSubItems(item.getLists());
            expandDataList.add(courseTitleEntity);
        }
        if (rvLesson.getAdapter() == null) {
            adapter = new LessonItemAdapter(mContext, expandDataList, courseDetail.getIs_my());
            rvLesson.setLayoutManager(new GridLayoutManager(mContext, 1));
            rvLesson.setAdapter(adapter);
            // Expanding after setAdapter opens every section, putting its lessons into the flat
            // data that the click positions index.
            adapter.expandAll();
            adapter.setOnItemChildClickListener(this);
        } else {
            adapter.setMode(courseDetail.getIs_my());
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's flat data, where an expanded section's lessons follow its
        // title, so one index serves both the cast and collapse or expand.
        if (view.getId() == R.id.llTitleContainer) {
            CourseTitleEntity courseTitleEntity = (CourseTitleEntity) this.adapter.getData().get(position);
            if (courseTitleEntity.isExpanded()) {
                adapter.collapse(position);
            } else {
                adapter.expand(position);
            }
        } else if (view.getId() == R.id.tvLessonKnowPoint) {
            //展示知识点
            LessonKnowledgeDialog mDialog = new LessonKnowledgeDialog(mContext, ((CourseSectionListEntity) this.adapter.getData().get(position)).getKnowledge_points());
            mDialog.show();
        } else if (view.getId() == R.id.llLessonContainer) {
            CourseSectionListEntity data = (CourseSectionListEntity) this.adapter.getData().get(position);
            int course_type = data.getCourse_type();
            int live_status = data.getLive_status();
            int can_try_play = data.getCan_try_play();
            int is_my = courseDetail.getIs_my();
            // Type 2 with live status 0, 1 or 2 opens the live classroom by did; any other status
            // of that type falls through to the same check as an ordinary video.
            if (course_type == 2) {
                //直播课程
                switch (live_status) {
                    case 0:
                    case 1:
                    case 2:
                        LiveRoomNavigator.navigateWhenLoggedIn("/classroom/ClassRoomStudentMangerActivity", data.getDid());
                        break;
                    default:
                        //播放普通视频
                        if (is_my == 1 || can_try_play == 1) {
                            // Opens the section screen when is_my or can_try_play is 1: is_my 0
                            // with can_try_play 1 still opens it, both 0 shows the toast. The
                            // "did" extra is what SectionDetailActivity.initData reads.
                            ARouter.getInstance()
                                    .build("/lesson/SectionDetailActivity")
                                    .withInt("did", data.getDid())
                                    .navigation();
                        } else {
                            ToastUtil.showShort("此视频不支持试看，请先购买");
                        }
                        break;
                }
            } else {
                //普通视频
                if (is_my == 1 || can_try_play == 1) {
                    ARouter.getInstance()
                            .build("/lesson/SectionDetailActivity")
                            .withInt("did", data.getDid())
                            .navigation();
                } else {
                    ToastUtil.showShort("此视频不支持试看，请先购买");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
