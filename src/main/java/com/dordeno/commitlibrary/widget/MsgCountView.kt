/*
 * A TextView badge for message counts that sets the same background in every constructor and sizes
 * itself in onMeasure. Text of one character or less gets a fixed 16dp square. Longer text keeps
 * the 16dp height but takes its width from the parent's spec, so it can widen.
 */
package com.dordeno.commitlibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dordeno.commitlibrary.R
import com.dordeno.commitlibrary.utils.DensityUtil

/**
 * 描述：消息数量
 */
class MsgCountView : TextView {
    constructor(context: Context?) : super(context) {
        setBackgroundResource(R.drawable.msg_conut_bg)
    }

    constructor(context: Context?, attributeSet: AttributeSet) : super(context, attributeSet) {
        setBackgroundResource(R.drawable.msg_conut_bg)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        setBackgroundResource(R.drawable.msg_conut_bg)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: "9" has length 1 and measures 16dp by 16dp. "12" has length 2, so only the
        // height is forced and the width follows widthMeasureSpec. Empty text also falls to the
        // square case.
        if (text.length > 1) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 16f), View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 16f), View.MeasureSpec.EXACTLY)
                    , View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 16f), View.MeasureSpec.EXACTLY))
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }
}
