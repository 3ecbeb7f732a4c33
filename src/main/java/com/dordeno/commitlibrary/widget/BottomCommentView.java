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

/**
 * Bottom bar of a news detail: open the comment input, jump to the comments (or back to the top
 * while the list is scrolled down), like and share. Every tap goes to one CommentActionListener.
 */
public class BottomCommentView extends LinearLayout implements View.OnClickListener {
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.iv_comment_and_go_top)
    ImageView ivCommentAndGoTop;
    @BindView(R2.id.iv_good)
    ImageView ivGood;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.tv_comment_num)
    TextView tvCommentNum;
    private CommentActionListener actionListener;
    /**
     * While true, the middle icon is the go-top arrow and its tap goes to onGoTopClick.
     */
    private boolean goTop = false;
    /**
     * Kept so that showGoTop and hideGoTop can redraw the count without the caller passing it
     * again.
     */
    private int commentNum;

    public BottomCommentView(Context context) {
        this(context, null);
    }

    public BottomCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.common_bottom_comment_view_layout, this);
        ButterKnife.bind(this, view);
        tvComment.setOnClickListener(this);
        ivCommentAndGoTop.setOnClickListener(this);
        ivGood.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    public void setCommentActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The count shows beside the comment icon, not while the icon is the go-top arrow or the count
     * is 0.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
        tvCommentNum.setText(String.valueOf(commentNum));
        // For example, 5 shows "5" unless goTop is set. A count of 0 or less is always hidden.
        tvCommentNum.setVisibility(goTop || commentNum <= 0 ? View.GONE : View.VISIBLE);
    }

    public void setHaveZan(boolean isHaveZan) {
        ivGood.setImageResource(isHaveZan ? R.drawable.common_zan_big : R.drawable.common_un_zan_big);
    }

    public void showGoTop() {
        goTop = true;
        ivCommentAndGoTop.setImageResource(R.drawable.common_go_top);
        // Re-applied so that the count hides behind the arrow and returns in hideGoTop.
        setCommentNum(commentNum);
    }

    public void hideGoTop() {
        goTop = false;
        ivCommentAndGoTop.setImageResource(R.drawable.common_comment);
        setCommentNum(commentNum);
    }

    @Override
    public void onClick(View v) {
        // Each id matches exactly one branch. A listener must be set before the first tap, since
        // none is checked for null.
        if (v.getId() == R.id.tv_comment) {
            actionListener.onCommentClick();
        }
        if (v.getId() == R.id.iv_comment_and_go_top) {
            // One icon with two actions, chosen by the value of goTop at the moment of the tap.
            if (goTop) {
                actionListener.onGoTopClick();
            } else {
                actionListener.scrollToComments();
            }
        }
        if (v.getId() == R.id.iv_good) {
            actionListener.onLikeClick();
        }
        if (v.getId() == R.id.iv_share) {
            actionListener.openShareDialog();
        }
    }

    /**
     * onGoTopClick goes back to the top, or to where the reader was before jumping to the
     * comments.
     */
    public interface CommentActionListener {
        void onCommentClick();

        void onGoTopClick();

        void onLikeClick();

        void openShareDialog();

        void scrollToComments();
    }
}
