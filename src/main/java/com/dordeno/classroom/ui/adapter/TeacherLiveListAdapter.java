/*
 * Binds each teacher live-session entry to a list row. A row shows the title, the start-to-end
 * time range, an optional course name and a status button. The button's text, colors and the stats
 * block below it depend on live_status. Both classroom list fragments create their list with this
 * adapter.
 */
package com.dordeno.classroom.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.classroom.R;
import com.dordeno.classroom.entity.TeacherLiveEntity;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.commitlibrary.utils.ViewUtils;

import java.util.List;

public class TeacherLiveListAdapter extends BaseMyQuickAdapter {
	public TeacherLiveListAdapter(Context context, List<TeacherLiveEntity> data) {
		super(context, R.layout.item_teacher_live_list, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, Object o) {

		TeacherLiveEntity entity = (TeacherLiveEntity) o;
		baseViewHolder.setText(R.id.tvTitle, entity.getTitle());

		TextView tvCatTitle = baseViewHolder.getView(R.id.tvCatTitle);
		TextView tvTimePart = baseViewHolder.getView(R.id.tvTimePart);
		TextView tvLiveStatus = baseViewHolder.getView(R.id.tvLiveStatus);

		LinearLayout llHistory = baseViewHolder.getView(R.id.llHistory);
		TextView tvMaxPeopleNum = baseViewHolder.getView(R.id.tvMaxPeopleNum);
		TextView tvLiveTotalMsg = baseViewHolder.getView(R.id.tvLiveTotalMsg);

		tvTimePart.setText(DateUtils.formatTimeRange(entity.getStart_time(), entity.getEnd_time()));

		// Statuses 2 and 3 both show the history block with the peak viewer count and the message
		// count, and differ only in the label text. Any other status shows the filled entry button
		// and hides the stats.
		if (entity.getLive_status() == 2) {
			tvLiveStatus.setText("等待生成回放");
			tvLiveStatus.setTextColor(mContext.getResources().getColor(R.color.colorMain));
			tvLiveStatus.setBackgroundResource(R.drawable.shape_r999_left_theme_stroke);
			ViewUtils.setVisible(llHistory);
			tvMaxPeopleNum.setText(String.format("最高观看人数：%s人", String.valueOf(entity.getLive_user_maxnum())));
			tvLiveTotalMsg.setText(String.format("消息数：%s条", String.valueOf(entity.getIm_num())));
		} else if (entity.getLive_status() == 3) {
			tvLiveStatus.setText("观看回放");
			tvLiveStatus.setTextColor(mContext.getResources().getColor(R.color.colorMain));
			tvLiveStatus.setBackgroundResource(R.drawable.shape_r999_left_theme_stroke);
			ViewUtils.setVisible(llHistory);
			tvMaxPeopleNum.setText(String.format("最高观看人数：%s人", String.valueOf(entity.getLive_user_maxnum())));
			tvLiveTotalMsg.setText(String.format("消息数：%s条", String.valueOf(entity.getIm_num())));
		} else {
			tvLiveStatus.setText("进入直播间");
			tvLiveStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
			tvLiveStatus.setBackgroundResource(R.drawable.shape_r999_left_theme);
			ViewUtils.setGone(llHistory);
			// For statuses other than 2 and 3, the entry button appears only when teacher_can_live
			// is 1. PreStartClassroomFragment checks the same flag before it opens the room.
			if (entity.getTeacher_can_live() == 1) {
				ViewUtils.setVisible(tvLiveStatus);
			} else {
				ViewUtils.setGone(tvLiveStatus);
			}
		}

		// The course name line appears only when is_course is 1. Both branches set its visibility,
		// so a recycled row never keeps a previous entry's state.
		if (entity.getIs_course() == 1) {
			tvCatTitle.setText(String.format("所属：%s", entity.getCourse_title()));
			ViewUtils.setVisible(tvCatTitle);
		} else {
			ViewUtils.setGone(tvCatTitle);
		}

	}
}
