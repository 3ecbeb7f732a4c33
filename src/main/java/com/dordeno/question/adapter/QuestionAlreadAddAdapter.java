/*
 * Lists the categories the user has already added, in a list that supports drag reordering, and
 * reports a tap on a row's remove icon to a listener as the row's current position.
 */
package com.dordeno.question.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.question.R;
import com.dordeno.question.entity.QuestionCategoryEntity;

import java.util.List;

public class QuestionAlreadAddAdapter extends BaseItemDraggableAdapter<QuestionCategoryEntity, BaseViewHolder> {

    public QuestionAlreadAddAdapter(List<QuestionCategoryEntity> data) {
        super(R.layout.question_item_question_bank, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, QuestionCategoryEntity item) {
        holder.setText(R.id.tv_question_bank_title, item.getCategory_name());
        ImageView ivRemove = holder.itemView.findViewById(R.id.iv_remove);
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before any tap, or this throws NullPointerException;
                // the position is read at click time, so it stays correct after drags.
                listener.onItemRemove(holder.getAdapterPosition());
            }
        });
    }

    ItemRemoveListener listener;

    public final void setListener(ItemRemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the row whose remove icon was tapped.
     */
    public interface ItemRemoveListener {
        public void onItemRemove(int position);
    }
}
