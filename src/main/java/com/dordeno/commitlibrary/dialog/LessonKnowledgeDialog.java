/*
 * Dialog listing knowledge points, each row showing a title and its content. The list comes in
 * through the constructor and is bound to a RecyclerView in onCreate. Placement is decided every
 * time show() runs. When a positive width was set through setDialogWidth or showWithWidth, the
 * dialog sits on the right edge at full height. Otherwise it spans the width at the bottom, with
 * 60% of the screen height.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.common_entity.KnowledgePointsEntity;

import java.util.List;

/**
 * 课程知识点列表弹窗：默认从底部弹出；设置了宽度时（横屏）靠右全高显示
 */
public class LessonKnowledgeDialog extends Dialog {

    private final List<KnowledgePointsEntity> knowledgePoints;
    /**
     * Width in pixels for the right-edge layout; 0, the default, or any negative value selects the
     * bottom layout.
     */
    private int dialogWidth;

    public LessonKnowledgeDialog(Context context, List<KnowledgePointsEntity> knowledgePoints) {
        // Uses the ActionSheetDialogStyle theme.
        this(context, R.style.ActionSheetDialogStyle, knowledgePoints);
    }

    public LessonKnowledgeDialog(Context context, int themeResId, List<KnowledgePointsEntity> knowledgePoints) {
        super(context, themeResId);
        this.knowledgePoints = knowledgePoints;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_lesson_knowledge);
        RecyclerView rvKnowledge = findViewById(R.id.rv_knowledge);
        rvKnowledge.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the same list object passed to the constructor; convert fills the
        // title and intro texts of each row.
        rvKnowledge.setAdapter(new BaseQuickAdapter<KnowledgePointsEntity, BaseViewHolder>(
                R.layout.common_item_lesson_knowledge, knowledgePoints) {
            @Override
            protected void convert(BaseViewHolder helper, KnowledgePointsEntity item) {
                helper.setText(R.id.tv_knowledge_title, item.getTitle())
                        .setText(R.id.tv_knowledge_intro, item.getContent());
            }
        });
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 靠右显示时的宽度
     */
    public void setDialogWidth(int width) {
        // The width stays set, so later plain show() calls keep the right-edge layout until a
        // value of 0 or less is set.
        this.dialogWidth = width;
    }

    /**
     * The width is stored before show() so that show() already picks the right-edge layout.
     */
    public void showWithWidth(int width) {
        setDialogWidth(width);
        show();
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), because the window is only fully set up
        // once the dialog is shown.
        super.show();
        assert getWindow() != null;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (dialogWidth > 0) {
            params.width = dialogWidth;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.END;
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // For example, a screenHeight of 2000 gives a dialog 1200 tall, truncated to an int.
            params.height = (int) (BaseApplication.screenHeight * 0.6);
            params.gravity = Gravity.BOTTOM;
        }
        getWindow().setAttributes(params);
    }
}
