/*
 * Shows one answer option as a text view whose background drawable and text colour follow an
 * integer state. The constructors chain down to the three-argument one, which applies the
 * not-answered look, so a new view matches the field's default state of 0. setState stores the
 * value first and then repaints; getState returns whatever was last stored.
 */
package com.dordeno.question.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordeno.question.R;

/**
 * description: 带有做题状态的TextView
 */
public class AnswerOptionsView extends AppCompatTextView{

    //做题的状态 不对 -1 对 1 不属于做题的中的状态 0
    private int state;

    public AnswerOptionsView(Context context) {
        this(context, null);
    }

    public AnswerOptionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same drawable and colour as case 0 in setState, so the first look agrees with state 0.
        setBackground(getResources().getDrawable(R.drawable.circle_button_not_answer));
        setTextColor(getResources().getColor(R.color.colorMain));
    }

    /**
     * 设置view的状态
     */
    public void setState(int state) {
        this.state = state;
        // A value outside 1, 2, -1 and 0 is still stored but leaves the current look unchanged.
        switch (state){
            case 1//正确
                    :
                setBackground(getResources().getDrawable(R.drawable.circle_button_answer_right));
                setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            // Draws exactly like case 1.
            case 2: //选择正确
                setBackground(getResources().getDrawable(R.drawable.circle_button_answer_right));
                setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case -1://错误
                setBackground(getResources().getDrawable(R.drawable.circle_button_answer_wrong));
                setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case 0://未选中 或者 取消选中
                setBackground(getResources().getDrawable(R.drawable.circle_button_not_answer));
                setTextColor(getResources().getColor(R.color.colorMain));
                break;
        }
    }


    public int getState() {
        return state;
    }


}
