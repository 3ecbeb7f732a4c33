/*
 * Binds each answer option of a question into a row, showing its text, its option label and, when
 * present, a thumbnail of its first attachment. The mode chosen at construction decides how the
 * label's state is set. Mode 1 marks options whose id is in the selected list. Any other mode
 * compares the selected ids with the right ids. Row and image clicks are forwarded through the
 * base adapter's child click mechanism.
 */
package com.dordeno.question.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.customview.AnswerOptionsView;
import com.dordeno.question.entity.OptionsEntity;

import java.util.List;

public class AnswerAdapter extends BaseMyQuickAdapter<OptionsEntity, BaseViewHolder> {

    private Context context;

    private List<String> selectedOids;
    private List<String> rightOids;

    private int mode;//1 标记已选选项，其他值对比正确答案显示对错

    public AnswerAdapter(Context context, List<OptionsEntity> data, List<String> selectedOids, List<String> rightOids, int mode) {
        super(context, R.layout.item_answer, data);
        this.context = context;
        this.selectedOids = selectedOids;
        this.rightOids = rightOids;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionsEntity item) {
        helper.setText(R.id.tv_answer, item.getContent());
        AnswerOptionsView optionsView = helper.getView(R.id.tv_answer_num);
        optionsView.setText(item.getOption());
        // Both id lists hold strings, so the numeric oid is turned into a string first; an oid of
        // 12 matches the entry "12".
        String oid = String.valueOf(item.getOid());
        if (mode == 1) {
            if (selectedOids != null) {
                if (selectedOids.contains(oid)) {
                    optionsView.setState(2);
                } else {
                    optionsView.setState(0);
                }
            }
        } else {
            if (selectedOids != null && rightOids != null) {
                if (rightOids.contains(oid)) {
                    optionsView.setState(1);
                }
                // A selected option that is also right keeps state 1 from the step above, because
                // this check excludes right ids.
                if (selectedOids.contains(oid) && !rightOids.contains(oid)) {
                    optionsView.setState(-1);
                }
            }
        }
        ImageView ivAnswer = helper.getView(R.id.iv_answer);
        if (item.getAttach() != null && item.getAttach().size() > 0) {
            ViewUtils.visible(ivAnswer);
            Glide.with(context).load(item.getAttach().get(0).getThumb()).into(ivAnswer);
        } else {
            ViewUtils.gone(ivAnswer);
        }
        helper.addOnClickListener(R.id.rl_answer_container);
        helper.addOnClickListener(R.id.iv_answer);
    }

    /**
     * Only swaps the reference; rows use the new list the next time they are bound.
     */
    public final void setSelectedOids(List<String> selectedOids) {
        this.selectedOids = selectedOids;
    }
}
