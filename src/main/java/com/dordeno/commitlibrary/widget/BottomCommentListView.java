/*
 * Inflates a layout holding a comment TextView and two ImageViews into this LinearLayout, binds
 * them to fields with ButterKnife, and sends their clicks to one CommentActionListener. The host
 * sets the listener through the chainable setActionListener and switches the ivGood icon with
 * setHaveZan; onClick picks the listener method by the clicked view's id.
 */
package com.dordeno.commitlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.R2;

public class BottomCommentListView extends LinearLayout implements View.OnClickListener {
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.iv_good)
    ImageView ivGood;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    private CommentActionListener actionListener;

    public BottomCommentListView(Context context) {
        this(context, null);
    }

    public BottomCommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomCommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated views as children and returns this layout, so
        // the bind below searches inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.common_bottom_comment_list_view_layout, this);
        // Fills tvComment, ivGood and ivShare; it has to run before the setOnClickListener calls,
        // which would otherwise hit null fields.
        ButterKnife.bind(this, view);
        tvComment.setOnClickListener(this);
        ivGood.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * Returns this so the call can be chained; a listener has to be set before the first click,
     * since onClick calls it without a null check.
     */
    public final BottomCommentListView setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public void setHaveZan(boolean isHaveZan) {
        if (isHaveZan) {
            ivGood.setImageResource(R.drawable.common_zan_big);
        } else {
            ivGood.setImageResource(R.drawable.common_un_zan_big);
        }
    }

    @Override
    public void onClick(View v) {
        // The annotations use R2 ids while this compares R ids; a view has one id, so at most one
        // of the three ifs fires.
        if (v.getId() == R.id.tv_comment) {
            actionListener.onCommentClick();
        }
        if (v.getId() == R.id.iv_good) {
            actionListener.onGoodClick();
        }
        if (v.getId() == R.id.iv_share) {
            actionListener.onShareClick();
        }
    }

    public interface CommentActionListener {
        void onCommentClick();

        void onGoodClick();

        void onShareClick();
    }
}
