/*
 * Wraps a platform PopupWindow that is set up through the nested Builder. The builder writes its
 * settings into a fresh CustomPopup. create() inflates the content view from the layout id, builds
 * and configures the window, and records its size. The show methods then anchor that window. Calls
 * must run in the order Builder, setLayoutId, create and then show, because the show methods do
 * nothing while the window is still null and create inflates whatever layout id is set.
 */
package com.dordeno.commitlibrary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用的弹窗，建造者模式
 *
 */
public final class CustomPopup {

    /**
     * Requested size in pixels. A value of 0 means wrap content, and create() replaces 0 with the
     * content's measured size.
     */
    private int width;
    private int height;
    private PopupWindow popupWindow;
    private PopupWindow.OnDismissListener dismissListener;
    private View contentView;

    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private boolean touchable = true;

    /**
     * A value of -1 marks a setting as unset, and create() skips it so the PopupWindow default
     * stays. The exception is layoutId, which inflate needs to be a real layout, so setLayoutId
     * must be called before create.
     */
    private int layoutId = -1;
    private int animationStyle = -1;
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private Context context;
    private View.OnTouchListener touchListener;

    private CustomPopup(Context context) {
        this.context = context;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Opens below the anchor view, shifted by the offsets. It does nothing before create(), and it
     * returns this so calls can be chained.
     */
    public final CustomPopup showAsDropDown(View view, int offsetX, int offsetY) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view, offsetX, offsetY);
        }
        return this;
    }

    /**
     * The view is used only to find its window, so the popup sits at the bottom of that window,
     * not below the view itself.
     */
    public final CustomPopup showAtBottom(View view, int offsetX, int offsetY) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, offsetX, offsetY);
        }
        return this;
    }

    public static final class Builder {
        private CustomPopup popup;

        public Builder(Context context) {
            popup = new CustomPopup(context);
        }

        /**
         * Clearing contentView makes create() inflate this layout instead of reusing a view from
         * an earlier call.
         */
        public final Builder setLayoutId(int layoutId) {
            popup.layoutId = layoutId;
            popup.contentView = null;
            return this;
        }

        public final Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            popup.dismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new PopupWindow on the same CustomPopup and returns that shared
         * instance.
         */
        public final CustomPopup create() {
            if (popup.contentView == null) {
                popup.contentView = LayoutInflater.from(popup.context).inflate(popup.layoutId, null);
            }
            // Both dimensions must be non-zero for a fixed size. For example, width 300 with
            // height 0 falls back to wrap content for both.
            if (popup.width != 0 && popup.height != 0) {
                popup.popupWindow = new PopupWindow(popup.contentView, popup.width, popup.height);
            } else {
                popup.popupWindow = new PopupWindow(popup.contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (popup.animationStyle != -1) {
                popup.popupWindow.setAnimationStyle(popup.animationStyle);
            }
            popup.popupWindow.setClippingEnabled(popup.clippingEnabled);
            if (popup.ignoreCheekPress) {
                popup.popupWindow.setIgnoreCheekPress();
            }
            if (popup.inputMethodMode != -1) {
                popup.popupWindow.setInputMethodMode(popup.inputMethodMode);
            }
            if (popup.softInputMode != -1) {
                popup.popupWindow.setSoftInputMode(popup.softInputMode);
            }
            if (popup.dismissListener != null) {
                popup.popupWindow.setOnDismissListener(popup.dismissListener);
            }
            if (popup.touchListener != null) {
                popup.popupWindow.setTouchInterceptor(popup.touchListener);
            }
            popup.popupWindow.setTouchable(popup.touchable);
            popup.popupWindow.setFocusable(popup.focusable);
            // PopupWindow relies on a background drawable for outside-touch and back-key dismissal
            // on older platform versions. A transparent one provides it without changing how the
            // content looks.
            popup.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.popupWindow.setOutsideTouchable(popup.outsideTouchable);
            // Measuring with no constraints gives the content's natural size. As a result,
            // getWidth and getHeight report real pixels for wrapped windows, which can be used for
            // offset math before showing.
            if (popup.width == 0 || popup.height == 0) {
                popup.popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
                popup.width = popup.popupWindow.getContentView().getMeasuredWidth();
                popup.height = popup.popupWindow.getContentView().getMeasuredHeight();
            }
            popup.popupWindow.update();
            return popup;
        }

    }

}
