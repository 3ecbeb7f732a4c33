/*
 * Lays out a live session schedule as one list mixing date headers (type 0) and session rows (type
 * 1), chosen by a MultiTypeDelegate that reads each item's own type. Session rows show the first
 * teacher, a time range, the title and a status label. The label's color, padding, background and
 * icon depend on live status. Padding sizes and the time format are computed once in the
 * constructor and shared by all rows.
 */
package com.dordeno.lesson.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.commitlibrary.common_entity.TeacherInfoEntity;
import com.dordeno.commitlibrary.utils.DensityUtil;
import com.dordeno.lesson.R;
import com.dordeno.lesson.entity.LiveListAndTitleEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveListAdapter extends BaseMyQuickAdapter<LiveListAndTitleEntity, BaseViewHolder> {
    private Context context;
    /**
     * Pixel values from 16dp and 3dp, used around the boxed status labels; the live state drops
     * them to zero.
     */
    private int horizontalPadding;
    private int verticalPadding;
    private final SimpleDateFormat timeFormat;

    @Override
    protected void convert(BaseViewHolder helper, LiveListAndTitleEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // getTime is read as a digit string: characters 4–5 become the month and 6–7 the
                // day. A string shorter than 8 characters throws StringIndexOutOfBoundsException.
                helper.setText(R.id.tv_list_title, String.format("%s月%s日", item.getTime().substring(4, 6), item.getTime().substring(6, 8)));
                break;
            case 1: {
                // Only the first teacher is shown; with an empty list, the name and avatar views
                // are not touched.
                if(item.getmLiveLists().getTeacher_info().size() > 0) {
                    helper.setText(R.id.tvTitle, item.getmLiveLists().getTeacher_info().get(0).getTeacher_name());
                    Glide.with(context).load(item.getmLiveLists().getTeacher_info().get(0).getHeadimgurl()).into((ImageView) helper.getView(R.id.civAvatar));
                }
                // Start and end are seconds, scaled to milliseconds and printed as "HH:mm-HH:mm".
                helper.setText(R.id.tvTimePart, timeFormat.format(new Date(item.getmLiveLists().getStart_time() * 1000L))+"-"+timeFormat.format(new Date(item.getmLiveLists().getEnd_time() * 1000L)))
                      .setText(R.id.tvDesc, item.getmLiveLists().getTitle());
                TextView tvStatus = helper.getView(R.id.tvStatus);
                // Each branch sets color, padding, background and icon, so a recycled row does not
                // keep another status's look. A status outside 0–3 leaves the label as it was.
                switch (item.getmLiveLists().getLive_status()) {
                    case 0:  //未开播
                        // Only not-started sessions register the label as a click target.
                        helper.addOnClickListener(R.id.tvStatus);
                        tvStatus.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        tvStatus.setCompoundDrawables(null, null, null, null);
                        tvStatus.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                        // is_user_book 1 shows "已预约" on the disabled background; any other value
                        // shows "预约" on the theme background.
                        if(item.getmLiveLists().getIs_user_book() == 1) {
                            tvStatus.setText("已预约");
                            tvStatus.setBackgroundResource(R.drawable.shape_r999_theme_disable);
                        }else{
                            tvStatus.setText("预约");
                            tvStatus.setBackgroundResource(R.drawable.shape_r999_theme);
                        }
                        break;
                    case 1:  //直播中
                        tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                        // The live label has no padding or background, only red text and the
                        // living icon.
                        tvStatus.setPadding(0, 0, 0, 0);
                        tvStatus.setText("直播中");
                        tvStatus.setBackground(null);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.living);
                        // Bounds are required for setCompoundDrawables to draw the icon.
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        tvStatus.setCompoundDrawables(drawable1, null, null, null);
                        break;
                    case 2:  //待回放
                        tvStatus.setTextColor(context.getResources().getColor(R.color.colorMain));
                        tvStatus.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        tvStatus.setText("待回放");
                        tvStatus.setBackgroundResource(R.drawable.shape_r999_theme_stroke);
                        tvStatus.setCompoundDrawables(null, null, null, null);
                        break;
                    case 3:  //回放
                        tvStatus.setTextColor(context.getResources().getColor(R.color.colorMain));
                        tvStatus.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        tvStatus.setText("回放");
                        tvStatus.setBackgroundResource(R.drawable.shape_r999_theme_stroke);
                        tvStatus.setCompoundDrawables(null, null, null, null);
                        break;
                }
                break;
            }

        }
    }

    public LiveListAdapter(Context context, List<LiveListAndTitleEntity> itemList) {
        super(context, R.layout.item_live_list, itemList);
        this.context = context;
        // Converted once so convert only applies ready pixel values.
        this.horizontalPadding = DensityUtil.dpToPx(context, 16.0F);
        this.verticalPadding = DensityUtil.dpToPx(context, 3.0F);
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // The item's own getItemType picks the layout, so each entity decides whether it is a
        // header or a session.
        setMultiTypeDelegate(new MultiTypeDelegate<LiveListAndTitleEntity>() {
            @Override
            protected final int getItemType(LiveListAndTitleEntity item) {
                return item.getItemType();
            }
        });
        // Type 0 uses the title layout and type 1 the session layout passed to super.
        getMultiTypeDelegate().registerItemType(0, R.layout.item_live_list_title)
                              .registerItemType(1, R.layout.item_live_list);
    }
}
