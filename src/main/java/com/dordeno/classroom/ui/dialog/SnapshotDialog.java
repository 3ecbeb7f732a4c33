/*
 * Shows a captured bitmap in a dialog that closes on tap. attachToActivity copies the host's
 * system UI flags so that opening the dialog keeps the room fullscreen, and sizes the dialog to
 * half the host's width.
 */
package com.dordeno.classroom.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dordeno.classroom.R;

/**
 * 直播截图预览，点击关闭
 */
public class SnapshotDialog extends Dialog {

    public SnapshotDialog(Context context, Bitmap bitmap) {
        super(context, R.style.ActionSheetDialogStyle);
        ImageView image = new ImageView(context);
        // Keeps the bitmap's aspect ratio once its width is limited by the window.
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(v -> dismiss());
        setContentView(image);
    }

    /**
     * 与直播间一样全屏，宽为直播间的一半
     */
    public void attachToActivity(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        getWindow().getDecorView().setSystemUiVisibility(decor.getSystemUiVisibility());
        // decor.getWidth() is 0 until the host's decor view has been laid out, so calling this
        // before layout gives a zero-width window; a 1920 px decor gives 960 px.
        getWindow().setLayout(decor.getWidth() / 2, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
