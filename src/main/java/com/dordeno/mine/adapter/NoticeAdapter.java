/*
 * Binds each notice to a list row: title, body text, creation time as month-day hour:minute, and
 * the sender's head image in a circular view loaded through Glide tied to the given activity. The
 * context and row layout go to the base adapter.
 */
package com.dordeno.mine.adapter;

import android.app.Activity;
import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.commitlibrary.common_entity.NoticeEntity;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.commitlibrary.widget.CircleImageView;
import com.dordeno.mine.R;

import java.text.ParseException;
import java.util.List;

public class NoticeAdapter extends BaseMyQuickAdapter {

    private Activity activity;

    public NoticeAdapter(Activity activity, Context context, List<NoticeEntity> data) {
        super(context, R.layout.mine_item_notice_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        NoticeEntity entity = (NoticeEntity) item;
        try {
            // Title and body are set before the time is parsed, so a ParseException keeps them but
            // skips the time and the head image.
            helper.setText(R.id.tv_notice_title, entity.getTitle())
                    .setText(R.id.tv_context, entity.getBody())
                    .setText(R.id.tv_notice_time,
                            DateUtils.formatAndParse(entity.getCtime(), "MM-dd HH:mm"));
            CircleImageView iv = helper.getView(R.id.civ_icon);
            GlideImageLoader.displayHeadImage(activity,entity.getUser().getHeadimgurl(), iv);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
