/*
 * Binds purchased-course order items into item_lesson_buy_list rows. Each row shows the title,
 * school, purchase time, update progress, one inflated view per teacher, a price label and a cover
 * thumbnail. The context is kept for inflating and image loading, and a single date format is
 * reused for every row.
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
import com.dordeno.lesson.entity.CourseOrderItemEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 已购列表数据适配器
 */
public class HaveBuyLessonAdapter extends BaseMyQuickAdapter<CourseOrderItemEntity, BaseViewHolder> {
    private Context context;
    /**
     * Built once in the constructor and shared by all rows; it renders times as year/month/day
     * hour:minute.
     */
    private final SimpleDateFormat dateFormat;

    @Override
    protected void convert(BaseViewHolder helper, CourseOrderItemEntity item) {
        ImageView logo = helper.getView(R.id.iv_attach);
        TextView textDepute = helper.getView(R.id.tv_fictitious_price);
        LinearLayout teacherContainer = helper.getView(R.id.llTeacherContainer);
        // ctime is taken as seconds and scaled to milliseconds for Date, so 60 becomes 60000. The
        // progress line with issue count 3 and total 10 reads "更新至3/10" followed by a space and
        // have_term.
        helper.setText(R.id.tv_content, item.getCourse_info().getTitle())
                .setText(R.id.tvSchoolName, item.getSchool_name())
                .setText(R.id.tvBuyTime, dateFormat.format(new Date(item.getCtime() * 1000L)))
                .setText(R.id.tvCourseInfo, String.format("更新至%s/%s %s", item.getCourse_info().getIssue_count(), item.getCourse_info().getAll_num(), item.getHave_term()));
        // Rows are recycled, so the previous item's teacher views must be removed before adding
        // this item's, or they would pile up.
        teacherContainer.removeAllViews();
        for(TeacherInfoEntity teacherInfo : item.getTeacher_info()) {
            // Inflated with attachToRoot false so the container's layout params apply, and the
            // view is attached only once, by addView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_info2, teacherContainer, false);
            CircleImageView civTeacherAttach = view.findViewById(R.id.civTeacherAttach);
            TextView tvTeacherName = view.findViewById(R.id.tvTeacherName);
            GlideImageLoader.displayHeadImage(context, teacherInfo.getHeadimgurl(), civTeacherAttach);
            tvTeacherName.setText(teacherInfo.getTeacher_name());
            teacherContainer.addView(view);
        }

        // A price that parses to zero shows "免费". Any other price shows the raw amount string
        // followed by the wallet_coin text, so "12.5" is shown as 12.5 plus that suffix.
        if(NumberParser.parseFloat(item.getFictitious_amount()) == 0) {
            textDepute.setText("免费");
        } else{
            textDepute.setText(item.getFictitious_amount()+context.getResources().getString(R.string.wallet_coin));
        }
        // The cover thumbnail is loaded into the row's image view through GlideImageLoader.
        GlideImageLoader.displayImage(context, item.getCover_attach().getThumb(), logo);
    }

    public HaveBuyLessonAdapter(Context context, List<CourseOrderItemEntity> itemList) {
        super(context,R.layout.item_lesson_buy_list,itemList);
        this.context = context;
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
    }

}
