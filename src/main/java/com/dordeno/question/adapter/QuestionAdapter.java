/*
 * Renders a three-level question tree in one RecyclerView, using view type 1, 2 or 3 to pick both
 * the layout and the entity class each row is cast to. Level 1 and level 2 rows show an up/down
 * arrow only when they have children. Tapping the arrow calls the base adapter's expand or
 * collapse at the row's current position, which inserts or removes the child rows. Every level
 * shows a continue label when its continue_index_id is nonzero.
 */
package com.dordeno.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.entity.QuestionLevel1Entity;
import com.dordeno.question.entity.QuestionLevel2Entity;
import com.dordeno.question.entity.QuestionLevel3Entity;
import com.dordeno.question.entity.QuestionLevelBaseEntity;

import java.util.List;

public class QuestionAdapter extends BaseMultiItemQuickAdapter<QuestionLevelBaseEntity, BaseViewHolder> {

    public QuestionAdapter(List<QuestionLevelBaseEntity> data) {
        // Each item's type must be 1, 2 or 3 and match its class, since convert casts on the view
        // type; a type-1 row whose item is not a QuestionLevel1Entity would throw
        // ClassCastException.
        super(data);
        addItemType(1, R.layout.question_item_question_level);
        addItemType(2, R.layout.question_item_question_level2);
        addItemType(3, R.layout.question_item_question_level3);
    }

    @Override
    protected void convert(final BaseViewHolder holder, QuestionLevelBaseEntity item) {
        switch (holder.getItemViewType()) {
            case 1:
                final QuestionLevel1Entity level1Item = (QuestionLevel1Entity) item;
                holder.setText(R.id.tv_level_title, level1Item.getTitle());
                ImageView ivUpDown = holder.getView(R.id.iv_up_down);
                if (level1Item.getChild() == null || level1Item.getChild().isEmpty()) {
                    // Invisible rather than gone keeps the arrow's space, so a childless row lays
                    // out like one with children.
                    ViewUtils.invisible(ivUpDown);
                } else {
                    // The arrow image follows the item's expanded flag at bind time: up when
                    // expanded, down when collapsed.
                    if (level1Item.isExpanded()) {
                        ivUpDown.setImageResource(R.drawable.level1up);
                    } else {
                        ivUpDown.setImageResource(R.drawable.level1down);
                    }
                    ViewUtils.visible(ivUpDown);
                    ivUpDown.setOnClickListener(v -> toggleExpand(holder, level1Item, item, v));
                }
                TextView tvContinue = holder.getView(R.id.tv_continue);
                // Zero means no continue point, so the label is dropped from the layout.
                if (level1Item.getContinue_index_id() == 0) {
                    ViewUtils.gone(tvContinue);
                } else {
                    ViewUtils.visible(tvContinue);
                }
                break;
            case 2:
                final QuestionLevel2Entity level2Item = (QuestionLevel2Entity) item;
                holder.setText(R.id.tv_level_title, level2Item.getTitle());
                ImageView ivUpDown2 = holder.getView(R.id.iv_up_down);
                if (level2Item.getChild() == null || level2Item.getChild().isEmpty()) {
                    ViewUtils.invisible(ivUpDown2);
                } else {
                    if (level2Item.isExpanded()) {
                        ivUpDown2.setImageResource(R.drawable.level2up);
                    } else {
                        ivUpDown2.setImageResource(R.drawable.level2down);
                    }
                    ViewUtils.visible(ivUpDown2);
                    ivUpDown2.setOnClickListener(v -> toggleExpand(holder, level2Item, item, v));
                }
                TextView tvContinue2 = holder.getView(R.id.tv_continue);
                if (level2Item.getContinue_index_id() == 0) {
                    ViewUtils.gone(tvContinue2);
                } else {
                    ViewUtils.visible(tvContinue2);
                }
                break;
            case 3:
                // Level-3 rows have no arrow and no toggle.
                QuestionLevel3Entity level3Item = (QuestionLevel3Entity) item;
                holder.setText(R.id.tv_level_title, level3Item.getTitle());
                TextView tvContinue3 = holder.getView(R.id.tv_continue);
                if (level3Item.getContinue_index_id() == 0) {
                    ViewUtils.gone(tvContinue3);
                } else {
                    ViewUtils.visible(tvContinue3);
                }
                break;
            default:
                break;
        }
    }

    //第一级展开与隐藏
    private void toggleExpand(BaseViewHolder holder, QuestionLevel1Entity level1Item, QuestionLevelBaseEntity item, View view) {
        // The position is read at click time, not bind time, because expanding or collapsing rows
        // above shifts this row's index.
        int pos = holder.getAdapterPosition();
        if (level1Item.isExpanded()) {
            collapse(pos);
        } else {
            expand(pos);
        }
    }

    //第二级展开与隐藏
    private void toggleExpand(BaseViewHolder holder, QuestionLevel2Entity level2Item, QuestionLevelBaseEntity item, View view) {
        // Mirrors the level-1 toggle for level-2 rows, reading the position at click time for the
        // same reason.
        int pos = holder.getAdapterPosition();
        if (level2Item.isExpanded()) {
            collapse(pos);
        } else {
            expand(pos);
        }
    }
}
