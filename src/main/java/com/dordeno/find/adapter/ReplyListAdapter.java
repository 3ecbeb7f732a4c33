/*
 * Binds each reply row with avatar, nickname, like count, text, formatted time and like icon. It
 * registers the like area and the more button for the base adapter's child-click callbacks. A
 * ParseException from the time formatting is printed and ends that bind before the like label and
 * icon are set.
 */
package com.dordeno.find.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.commitlibrary.widget.CircleImageView;
import com.dordeno.find.R;
import com.dordeno.find.entity.CommentEntity;

import java.text.ParseException;
import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    private Activity activity;
    public ReplyListAdapter( Activity activity,List<CommentEntity> data) {
        super(R.layout.find_reply_item_layout, data);
        this.activity=activity;
}

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {


        try {
            CircleImageView headIcon=helper.getView(R.id.civ_user_head_icon);
            GlideImageLoader.displayHeadImage(activity,item.getUser().getHeadimgurl(),headIcon);
            // The like count set in this chain is overwritten by the check below, which shows the
            // label 赞 when the count is zero or less.
            helper.setText(R.id.tv_user_name,item.getUser().getNickname())
                    .setText(R.id.tv_comment_good_num,item.getDigg_count()+"")
                    .setText(R.id.tv_comment,item.getContent())
                    .setText(R.id.tv_comment_time, DateUtils.formatAndParse(item.getCtime(),"yyyy-MM-dd HH:mm"))
                    .addOnClickListener(R.id.ll_good)
                    .addOnClickListener(R.id.iv_more);

            if (item.getDigg_count()>0){
                helper.setText(R.id.tv_comment_good_num,item.getDigg_count()+"");
            }else {
                helper.setText(R.id.tv_comment_good_num,"赞");
            }

        // Only is_digg 0 shows the outline icon; any other value shows the filled one.
        ImageView iv_zan=helper.getView(R.id.iv_zan);
        if (item.getIs_digg() ==0){
            iv_zan.setImageResource(R.drawable.find_un_zan_small);
        }else {
            iv_zan.setImageResource(R.drawable.find_zan_small);
        }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


}
