/*
 * Binds video course entries into item_lesson_list rows: title, school name, update progress, one
 * inflated view per teacher, a price label and a cover thumbnail. The context field serves
 * inflation, resource lookup and image loading.
 */
package com.dordeno.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.commitlibrary.common_entity.TeacherInfoEntity;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.commitlibrary.utils.NumberParser;
import com.dordeno.commitlibrary.widget.CircleImageView;
import com.dordeno.lesson.R;
import com.dordeno.lesson.entity.CourseInfoEntity;

import java.util.List;

/**
 * 视频课列表数据适配器
 */
public class VideoLessonListAdatper extends BaseMyQuickAdapter<CourseInfoEntity, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoEntity item) {
        ImageView logo = helper.getView(R.id.iv_attach);
        TextView textDepute = helper.getView(R.id.tv_fictitious_price);
        LinearLayout teacherContainer = helper.getView(R.id.llTeacherContainer);
        // With issue count 5 and total 12 the progress reads "更新至5/12" followed by a space and
        // have_term.
        helper.setText(R.id.tv_content, item.getTitle())
              .setText(R.id.tvSchoolName, item.getSchool_info().getSchool_name())
              .setText(R.id.tvCourseInfo, String.format("更新至%s/%s %s", item.getIssue_count(), item.getAll_num(), item.getHave_term()));
        // Recycled rows still hold the earlier item's teacher views, so the container is emptied
        // before refilling.
        teacherContainer.removeAllViews();
        for(TeacherInfoEntity teacherInfo : item.getTeacher_info()) {
            // attachToRoot false keeps the container's layout params while leaving the attach to
            // addView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_info, teacherContainer, false);
            CircleImageView civTeacherAttach = view.findViewById(R.id.civTeacherAttach);
            TextView tvTeacherName = view.findViewById(R.id.tvTeacherName);
            GlideImageLoader.displayHeadImage(context, teacherInfo.getHeadimgurl(), civTeacherAttach);
            tvTeacherName.setText(teacherInfo.getTeacher_name());
            teacherContainer.addView(view);
        }

        // A price that parses to zero shows "免费". Otherwise the raw amount string is shown with
        // the wallet_coin text appended, so "9.9" is shown as 9.9 plus that suffix.
        if(NumberParser.parseFloat(item.getFictitious_amount_price()) == 0) {
            textDepute.setText("免费");
        } else{
            textDepute.setText(item.getFictitious_amount_price()+context.getResources().getString(R.string.wallet_coin));
        }
        // The cover thumbnail is loaded into the row's image view through GlideImageLoader.
        GlideImageLoader.displayImage(context, item.getCover_attach().getThumb(), logo);
    }

    public VideoLessonListAdatper(Context context, List<CourseInfoEntity> itemList) {
        super(context,R.layout.item_lesson_list,itemList);
        this.context = context;
    }
}
