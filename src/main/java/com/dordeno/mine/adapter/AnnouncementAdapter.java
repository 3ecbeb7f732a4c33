/*
 * Binds each ad announcement to a list row: its title, its creation time reformatted as month-day
 * hour:minute, and its picture loaded through Glide tied to the given activity. The context and
 * row layout go to the base adapter; the activity is kept only for image loading.
 */
package com.dordeno.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.commitlibrary.common_entity.AdAnnouncementEntity;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.mine.R;

import java.text.ParseException;
import java.util.List;

public class AnnouncementAdapter extends BaseMyQuickAdapter {
    private Activity activity;

    public AnnouncementAdapter(Activity activity, Context context, List<AdAnnouncementEntity> data) {
        super(context, R.layout.mine_item_announcement_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast matches the AdAnnouncementEntity list type taken by the constructor.
        AdAnnouncementEntity entity = (AdAnnouncementEntity) item;
        try {
            ImageView iv = helper.getView(R.id.iv_announcement_pic);
            // The title is set before the time is parsed, so a ParseException leaves the title in
            // place but skips the time and the picture, printing the stack trace instead.
            helper.setText(R.id.tv_announcement_title, entity.getTitle())
                    .setText(R.id.tv_announcement_time,
                            DateUtils.formatAndParse(entity.getCtime(), "MM-dd HH:mm"));

            GlideImageLoader.displayImage(activity,entity.getImage_url(), iv);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
