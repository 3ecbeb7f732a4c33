/*
 * Draws one marker per answered question, setting its label text and a state value. With the
 * two-argument constructor, the label is the 1-based row number and the state comes from the
 * server's is_right flag. The four-argument constructor shows each question's serial number
 * instead and derives the state locally from the user's input ids. In that case checkMode 1 only
 * tells answered from unanswered, and checkMode 2 compares the input with the right ids.
 */
package com.dordeno.question.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.question.R;
import com.dordeno.question.customview.AnswerOptionsView;
import com.dordeno.question.entity.AnswerOidsEntity;
import com.dordeno.question.entity.UserAnswerEntity;

import java.util.List;

public class AnswerResultAdapter extends BaseMyQuickAdapter<UserAnswerEntity, BaseViewHolder> {

    private List<AnswerOidsEntity> rightOids;

    //2按接口判断结果显示，1显示答案
    private int displayMode = 2;
    private int checkMode;//1不验证，2验证

    public AnswerResultAdapter(Context context, List<UserAnswerEntity> data) {
        super(context, R.layout.item_answer_result, data);
    }

    /**
     * Switches displayMode to 1; a checkMode other than 1 or 2 leaves the marker state untouched.
     */
    public AnswerResultAdapter(Context context, List<UserAnswerEntity> data, List<AnswerOidsEntity> rightOids, int checkMode) {
        super(context, R.layout.item_answer_result, data);
        this.rightOids = rightOids;
        this.displayMode = 1;
        this.checkMode = checkMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAnswerEntity item) {
        AnswerOptionsView optionsView = helper.getView(R.id.tv_answer);
        if (displayMode == 2) {
            // Position 0 shows "1" and position 4 shows "5".
            optionsView.setText(String.valueOf(helper.getAdapterPosition() + 1));
            switch (item.getIs_right()) {//根据接口判断的结果
                case 0:
                    optionsView.setState(-1);//答错X
                    break;
                case 1:
                    optionsView.setState(1);//答对√
                    break;
                default:
                    optionsView.setState(0); //未核对
            }
        } else if (displayMode == 1) {//显示答案
            optionsView.setText(String.valueOf(item.getSerial_number()));
            if (checkMode == 1) {
                if (item.getInput_oids() == null || item.getInput_oids().isEmpty()) {
                    optionsView.setState(0);//未回答
                } else {
                    optionsView.setState(2);//已回答
                }
            } else if (checkMode == 2) {
                if (item.getInput_oids() == null || item.getInput_oids().isEmpty()) {
                    optionsView.setState(0);//未回答
                } else {
                    // An answer counts as correct only if every input id is among the right ids
                    // and both lists have the same size. With right ids [A, B], input [B, A] gives
                    // state 1 and input [A] gives -1. The right-id list is read by adapter
                    // position, so it must line up with the data order.
                    if (rightOids.get(helper.getAdapterPosition()).getRightOids().containsAll(item.getInput_oids())
                            && rightOids.get(helper.getAdapterPosition()).getRightOids().size() == item.getInput_oids().size()) {
                        optionsView.setState(1);//答案正确
                    } else {
                        optionsView.setState(-1);//答案错误
                    }
                }
            }

        }
    }
}
