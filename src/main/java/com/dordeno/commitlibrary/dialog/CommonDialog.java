/*
 * Builds simple alert dialogs with optional title, message, confirm and cancel buttons. Callers
 * configure a Builder and call build, then show or showWithWidth. The private constructor stores
 * the settings, and onCreate chooses a layout, binds views with ButterKnife and applies text,
 * color, gravity and click handlers. Each button runs its listener, if one is set, and then
 * dismisses the dialog.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.R2;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.utils.ViewUtils;

public class CommonDialog extends Dialog {
    private Context context;
    private String title;
    private String content;
    private int contentGravity;
    private String negativeText;
    private String positiveText;
    private boolean cancelableOutside;
    private int positiveColor;
    private int negativeColor;
    /**
     * Set once in the constructor; when true, onCreate hides the cancel button and its divider.
     */
    private boolean negativeHidden = false;

    @BindView(R2.id.tvNegative)
    TextView tvNegative;
    @BindView(R2.id.tvPositive)
    TextView tvPositive;
    @BindView(R2.id.tvContent)
    TextView tvContent;
    @BindView(R2.id.v_divide)
    View v_divide;

    /**
     * 确认与取消按钮事件
     */
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;


    /**
     * 点击确认事件
     */
    public interface ConfirmListener {
        void onComfirmClick();
    }

    /**
     * 点击取消事件
     */
    public interface CancelListener {
        void onCancelClick();
    }

    /**
     * Only reachable through Builder.build, so all values come from the builder's defaults or
     * setters.
     */
    private CommonDialog(Context context, String title, String content, String positiveText, String negativeText, int positiveColor, int negativeColor, int contentGravity, boolean cancelableOutside, ConfirmListener confirmListener, CancelListener cancelListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveColor = positiveColor;
        this.negativeColor = negativeColor;
        this.contentGravity = contentGravity;
        this.cancelableOutside = cancelableOutside;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;

        // An empty or null cancel label hides the cancel button. The builder's default label is
        // "", so the dialog shows only the confirm button unless setNegativeText is called.
        if (TextUtils.isEmpty(negativeText)){
            negativeHidden = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty title picks the layout without a title view; only the titled layout has
        // tvTitle, so the lookup stays inside this branch.
        if (TextUtils.isEmpty(title)) {
            setContentView(R.layout.common_dialog_content);
        } else {
            setContentView(R.layout.common_dialog_title_content);
            TextView tvTitle = findViewById(R.id.tvTitle);
            tvTitle.setText(title);
        }
        // Binding must follow setContentView, because the bound views belong to whichever layout
        // was just set.
        ButterKnife.bind(this);
        tvContent.setText(content);
        tvContent.setGravity(contentGravity);
        // Null labels keep the layout's own text; the builder's defaults are never null.
        if (negativeText != null) {
            tvNegative.setText(negativeText);
        }
        if (positiveText != null) {
            tvPositive.setText(positiveText);
        }
        tvPositive.setTextColor(positiveColor);
        tvNegative.setTextColor(negativeColor);
        tvPositive.setOnClickListener(this::onPositiveClick);
        tvNegative.setOnClickListener(this::onNegativeClick);
        if (negativeHidden){
            ViewUtils.hide(tvNegative);
            ViewUtils.hide(v_divide);
        }
    }


    /**
     * The listener runs before dismiss, so it still sees the dialog as showing.
     */
    private void onPositiveClick(View view) {
        if (confirmListener != null) {
            confirmListener.onComfirmClick();
        }
        this.dismiss();
    }

    private void onNegativeClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancelClick();
        }
        this.dismiss();
    }

    @Override
    public void show() {
        super.show();
        assert getWindow() != null;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 70 percent of the stored screen width, truncated to int: 1080 pixels gives 756.
        params.width = (int) (BaseApplication.screenWidth * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Touching outside dismisses the dialog only when cancelableOutside is true, and the
        // builder always passes true.
        setCanceledOnTouchOutside(cancelableOutside);
    }

    /**
     * Same as show, but with a caller-given width in pixels in place of the 70 percent rule.
     */
    public void showWithWidth(int width) {
        super.show();
        assert getWindow() != null;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(cancelableOutside);
    }

    /**
     * 构造类
     */
    public static final class Builder {
        /**
         * Holds dialog settings with defaults: centered content, a "确定" confirm label, an empty
         * cancel label and no listeners.
         */
        private Context context;
        private int gravity = Gravity.CENTER;
        private ConfirmListener confirmListener = null;
        private CancelListener cancelListener = null;
        private boolean cancelable = true;
        private String title = "";
        private String content = "";
        private String positiveText = "确定";
        private String negativeText = "";
        private int positiveColor;
        private int negativeColor;

        /**
         * Both button colors start from R.color.colorTextDeep; only the confirm color has a
         * setter, so the cancel color always keeps this value.
         */
        public Builder(Context context,String content) {
            positiveColor = context.getResources().getColor(R.color.colorTextDeep);
            negativeColor = context.getResources().getColor(R.color.colorTextDeep);
            this.context = context;
            this.content = content;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Left-aligns the message text; there is no setter for other gravities.
         */
        public Builder setStartGravity() {
            this.gravity = Gravity.START;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setPositiveColor(int cor) {
            this.positiveColor = cor;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public CommonDialog build() {
            // Each call creates a new dialog from the current settings, so one builder can produce
            // several dialogs.
            return new CommonDialog(context, title, content, positiveText, negativeText, positiveColor, negativeColor, gravity, cancelable, confirmListener, cancelListener);
        }
    }
}
