/*
 * A full-width chat input anchored to the bottom of the screen. Its send button hands the trimmed
 * text to an OnSendListener, and the dialog never clears or closes itself on send; the caller does
 * both.
 */
package com.dordeno.classroom.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.dordeno.classroom.R;

/**
 * 直播间聊天输入框，从底部弹出；发送后由调用方清空并关闭
 */
public class InputDialog extends Dialog {

    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText etInput;

    public InputDialog(Context context, OnSendListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.dialog_input);
        etInput = findViewById(R.id.et_input);
        // Text is trimmed before it is handed over, so a blank entry reaches onSend as an empty
        // string and any filtering is up to the listener.
        findViewById(R.id.tv_send).setOnClickListener(v -> listener.onSend(etInput.getText().toString().trim()));
        // Bottom gravity plus a MATCH_PARENT width make the sheet span the lower edge, while its
        // height follows the layout.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void clearInput() {
        etInput.setText("");
    }
}
