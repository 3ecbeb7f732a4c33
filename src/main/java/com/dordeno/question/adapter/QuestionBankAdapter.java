/*
 * Shows one row per category child with its title, plus an arrow that appears only when that child
 * has its own children.
 */
package com.dordeno.question.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.entity.QuestionAllCategoryChildEntity;

import java.util.List;

public class QuestionBankAdapter extends BaseMyQuickAdapter<QuestionAllCategoryChildEntity, BaseViewHolder> {

    public QuestionBankAdapter(Context context, List<QuestionAllCategoryChildEntity> data) {
        super(context, R.layout.item_question_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAllCategoryChildEntity item) {
        helper.setText(R.id.tv_question_title, item.getTitle());
        ImageView ivInto = helper.getView(R.id.iv_into);
        List<QuestionAllCategoryChildEntity> children = item.getChild();
        // A null or empty child list hides the arrow and removes its space from the layout,
        // marking the row as having nothing beneath it.
        if (children == null || children.isEmpty()) {
            ViewUtils.gone(ivInto);
        } else {
            ViewUtils.visible(ivInto);
        }

    }
}
