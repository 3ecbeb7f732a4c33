/*
 * Bottom sheet dialog that lists a course's characteristics, one row per entry with a title and
 * its content, plus a confirm control that closes it. The constructor only stores the context and
 * the list. onCreate inflates the layout, binds the views and puts an adapter over the stored
 * list. show() then widens the window to full screen width and pins it to the bottom.
 */
package com.dordeno.lesson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.base.BaseMyQuickAdapter;
import com.dordeno.lesson.R;
import com.dordeno.lesson.R2;
import com.dordeno.lesson.entity.CourseDetailEntity;

import java.util.List;

public class LessonCharacteristicDialog extends Dialog {

    /**
     * Stored as passed and read only once, when onCreate builds the adapter.
     */
    private List<CourseDetailEntity.CharacteristicEntity> characteristics;
    private Context context;

    /**
     * Both view fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R2.id.rv_characteristic)
    RecyclerView rv_characteristic;
    @BindView(R2.id.tv_confirm)
    TextView tv_confirm;

    public LessonCharacteristicDialog(Context context, List<CourseDetailEntity.CharacteristicEntity> characteristics) {
        super(context, R.style.ActionSheetDialogStyle);
        this.characteristics = characteristics;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lesson_characteristic);
        // Must come after setContentView, because binding looks up the ids in the content view
        // that call just set.
        ButterKnife.bind(this);

        rv_characteristic.setLayoutManager(new LinearLayoutManager(context));
        CharacteristicAdapter adapter = new CharacteristicAdapter(context, characteristics);
        rv_characteristic.setAdapter(adapter);

        // Confirm only dismisses; nothing is passed back to the code that opened the dialog.
        tv_confirm.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    /**
     * Window sizing runs after super.show() and repeats on every show; outside touches also cancel
     * the dialog.
     */
    @Override
    public void show() {
        super.show();

        // 设置宽度全屏
        assert getWindow() != null;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Maps each CharacteristicEntity to one row built from item_lesson_characteristic.
     */
    final class CharacteristicAdapter extends BaseMyQuickAdapter<CourseDetailEntity.CharacteristicEntity, BaseViewHolder>{

        public CharacteristicAdapter(Context context, List<CourseDetailEntity.CharacteristicEntity> data) {
            super(context, R.layout.item_lesson_characteristic, data, false);
        }

        @Override
        protected final void convert(BaseViewHolder helper, CourseDetailEntity.CharacteristicEntity item) {
            // The title goes to tv_char_title and the content goes to tv_char_intro, unchanged.
            helper.setText(R.id.tv_char_title, item.getTitle())
                    .setText(R.id.tv_char_intro, item.getContent());
        }
    }

}
