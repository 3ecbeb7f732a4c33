/*
 * Binds each top-level comment into a row with name, text, formatted time, avatar, like count and
 * icon, reply count, and a nested list of its child comments. Taps on the like area, the reply
 * label and the nested list go through the base adapter's child-click mechanism. Taps on a nested
 * row are forwarded through the ChildClickListener set by the owner.
 */
package com.dordeno.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.utils.CustomLinearLayoutManager;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.find.R;
import com.dordeno.find.entity.CommentEntity;

import java.text.ParseException;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    private Context context;
    private Activity activity;
    public CommentAdapter(Activity activity,Context context,List<CommentEntity> data) {
        super(R.layout.find_comment_item_layout, data);
        this.context=context;
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        // formatAndParse can throw ParseException after the name and text are set, so a bad ctime
        // skips the time, avatar, counts, icon and nested list for this bind.
        try {
            helper.addOnClickListener(R.id.ll_good)
                    .addOnClickListener(R.id.tv_comment_reply)
                    .addOnClickListener(R.id.rv_comment_reply)
                    .setText(R.id.tv_user_name, item.getUser().getNickname())
                    .setText(R.id.tv_comment, item.getContent())
                    .setText(R.id.tv_comment_time, DateUtils.formatAndParse(item.getCtime(),"yyyy-MM-dd HH:mm"));
            ImageView headIcon=helper.getView(R.id.civ_user_head_icon);
            ImageView iv_zan=helper.getView(R.id.iv_zan);

            // Zero or fewer likes show the label 赞 instead of a number; for example, 3 likes show
            // "3".
            if (item.getDigg_count()>0){
                helper.setText(R.id.tv_comment_good_num,item.getDigg_count()+"");
            }else {
                helper.setText(R.id.tv_comment_good_num,"赞");
            }

            // Only is_digg 0 shows the outline icon; any other value shows the filled one.
            if (item.getIs_digg() ==0){
                iv_zan.setImageResource(R.drawable.find_un_zan_small);
            }else {
                iv_zan.setImageResource(R.drawable.find_zan_small);
            }


            GlideImageLoader.displayHeadImage(activity,item.getUser().getHeadimgurl(),headIcon);
            // For example, 5 replies show "5条回复"; 0 shows just "回复".
            if (item.getReply_count()>0){
                helper.setText(R.id.tv_comment_reply,item.getReply_count()+"条回复");
            }else {
                helper.setText(R.id.tv_comment_reply,"回复");
            }

            //处理子评论
            RecyclerView recyclerView=helper.getView(R.id.rv_comment_reply);

            // A new layout manager and child adapter are built on every bind because the row view
            // may be recycled from another comment; scrolling is turned off on this manager.
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
            //禁止recyclerView滑动
            layoutManager.disableScroll();
            recyclerView.setLayoutManager(layoutManager);
            ChildCommentAdapter childCommentAdapter = new ChildCommentAdapter(item.getCommentList());
            recyclerView.setAdapter(childCommentAdapter);
            // The lambda captures this holder, so the parent position is read when the tap
            // happens, not when the row was bound.
            childCommentAdapter.setOnItemClickListener((adapter, view, position) -> onChildItemClick(helper, adapter,view,position));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays null until setChildClickListener is called; nested-row taps before then are dropped.
     */
    private ChildClickListener listener;

    //定义接口
    public interface ChildClickListener {
        void childRecyclerViewClick(int position);
    }

    //定义当前RecyclerView点击事件方法
    public final void setChildClickListener(ChildClickListener listener){
        this.listener=listener;
    }

    //实现回调
    private void onChildItemClick(BaseViewHolder helper, BaseQuickAdapter<?, ?> adapter, View view, int position){
        // Reports the parent row's adapter position minus one and ignores the tapped child's
        // position; a parent at adapter position 3 reports 2.
        if(listener != null){
            listener.childRecyclerViewClick(helper.getAdapterPosition()-1);
        }
    }

    /**
     * Nested rows show only the author nickname and the reply text.
     */
    final class ChildCommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

        public ChildCommentAdapter(List<CommentEntity> entityList) {
            super(R.layout.find_comment_child_item_layout, entityList);
        }

        @Override
        protected final void convert(BaseViewHolder helper, CommentEntity item) {
            helper.setText(R.id.tv_comment_user_name, item.getUser().getNickname())
                    .setText(R.id.tv_comment_content,item.getContent());
        }
    }
}
