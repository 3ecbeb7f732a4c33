/*
 * Renders a course table of contents with two row kinds. Type 0 is a section header whose arrow
 * reflects expanded state, and type 1 is a lesson row with a knowledge point count, live or video
 * info and a try-play label. The constructor maps each type to a layout. convert casts by view
 * type, so type 0 items must be CourseTitleEntity and type 1 items CourseSectionListEntity. The
 * mode field controls the label on every lesson row, and setMode rebinds the whole list.
 */
package com.dordeno.lesson.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.lesson.R;
import com.dordeno.lesson.entity.CourseSectionListEntity;
import com.dordeno.lesson.entity.CourseTitleEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 课程详情-目录适配器
 */
public class LessonItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * When 1, the try-play/enter label is hidden on all lesson rows. Any other value lets the
     * try-play flag and live status decide.
     */
    private int mode;
    private final SimpleDateFormat dayFormat;
    /**
     * Only hours and minutes, used for both ends of a live lesson's time range; dayFormat supplies
     * the month/day part.
     */
    private final SimpleDateFormat timeFormat;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                final CourseTitleEntity courseTitleEntity = (CourseTitleEntity) item;
                helper.setText(R.id.tvTitle, courseTitleEntity.getSection_title());
                ImageView ivArrow = helper.getView(R.id.ivArrow);
                // Expanded headers show the arrow at 0 degrees, collapsed ones rotated 180.
                if(courseTitleEntity.isExpanded()) {
                    ivArrow.setRotation(0);
                }else{
                    ivArrow.setRotation(180);
                }
                // The header container is registered as a child click, leaving the expand or
                // collapse to the adapter's click listener.
                helper.addOnClickListener(R.id.llTitleContainer);
                break;
            }
            case 1: {
                final CourseSectionListEntity entity = (CourseSectionListEntity) item;
                TextView tvIsTryPlay = helper.getView(R.id.tvIsTryPlay);
                ImageView ivVideoStatus = helper.getView(R.id.ivVideoStatus);
                TextView tvLessonKnowPoint = helper.getView(R.id.tvLessonKnowPoint);
                TextView tvSectionIntro = helper.getView(R.id.tvSectionIntro);
                helper.setText(R.id.tvLessonTitle, entity.getTitle());

                // With no points the label is hidden; with 3 it reads "3个知识点".
                if(entity.getKnowledge_points().size() == 0) {
                    ViewUtils.hide(tvLessonKnowPoint);
                }else{
                    ViewUtils.show(tvLessonKnowPoint);
                    tvLessonKnowPoint.setText(entity.getKnowledge_points().size()+"个知识点");
                }

                int courseType = entity.getCourse_type();
                int liveStatus = entity.getLive_status();
                int canTryPlay = entity.getCan_try_play();
                String courseInfo;
                // Course type 2 is shown as a live lesson: a status tag plus a date and time range
                // from start and end seconds. Live status 1 gives "[直播中]MM/dd HH:mm-HH:mm". Any
                // status other than 1, 2 or 3 is shown as "[未开播]".
                if(courseType == 2) {
                    String day = dayFormat.format(new Date(entity.getStart_time()*1000L));
                    String starTime = timeFormat.format(new Date(entity.getStart_time()*1000L));
                    String endTime = timeFormat.format(new Date(entity.getEnd_time()*1000L));
                    // Clears the clock icon a recycled video row may have left on this view.
                    tvSectionIntro.setCompoundDrawables(null, null, null, null);
                    if(liveStatus == 1) {
                        courseInfo = "[直播中]";
                        ivVideoStatus.setImageResource(R.drawable.lesson_living);
                    }else if(liveStatus == 2) {
                        courseInfo = "[待回放]";
                        ivVideoStatus.setImageResource(R.drawable.lesson_live);
                    }else if(liveStatus == 3) {
                        courseInfo = "[回放]";
                        ivVideoStatus.setImageResource(R.drawable.lesson_live);
                    }else{
                        courseInfo = "[未开播]";
                        ivVideoStatus.setImageResource(R.drawable.lesson_live);
                    }
                    courseInfo += day+" "+starTime+"-"+endTime;
                }else{
                    ivVideoStatus.setImageResource(R.drawable.lesson_video);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.time_part);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSectionIntro.setCompoundDrawables(drawable, null, null, null);
                    // The timeline value is shown as minutes, so 45 becomes "45分钟".
                    courseInfo = entity.getTimeline()+"分钟";
                }
                tvSectionIntro.setText(courseInfo);

                if(mode == 1) {
                    ViewUtils.hide(tvIsTryPlay);
                }else{
                    if(canTryPlay == 1) {
                        ViewUtils.show(tvIsTryPlay);
                        tvIsTryPlay.setText("试看");
                    }else{
                        ViewUtils.hide(tvIsTryPlay);
                    }

                    // For live lessons the try-play result is overridden: status 0 hides the
                    // label, and 1 or 2 show "进入". Status 3 keeps the try-play decision. So a live
                    // lesson with can_try_play 1 and status 0 ends up hidden.
                    if(courseType == 2) {
                        if(liveStatus == 0) {
                            ViewUtils.hide(tvIsTryPlay);
                        }else if(liveStatus == 1 || liveStatus == 2){
                            ViewUtils.show(tvIsTryPlay);
                            tvIsTryPlay.setText("进入");
                        }
                    }
                }
                // The count label and the whole row are separate click targets; the listener tells
                // them apart by view id.
                helper.addOnClickListener(R.id.tvLessonKnowPoint)
                      .addOnClickListener(R.id.llLessonContainer);
                break;
            }
        }
    }

    public LessonItemAdapter(Context context, List<MultiItemEntity> dataList, int mode) {
        super(dataList);
        // mContext is set here because the type 1 branch reads it for the clock drawable during
        // convert.
        this.mContext = context;
        this.mode = mode;
        this.dayFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        addItemType(0, R.layout.item_lesson_section_title);
        addItemType(1, R.layout.item_lesson_menu);
    }

    public final void setMode(int mode) {
        // notifyDataSetChanged rebinds every visible row so the label matches the new mode at
        // once.
        this.mode = mode;
        notifyDataSetChanged();
    }
}
