/*
 * Renders an HTML string as styled text. Images appear as blank placeholders that Glide fills in
 * and scales to the view's inner width. setHtml parses the markup with loadImage as the image
 * getter, numbers the images in text order, and overlays each one with a clickable span that
 * passes the full source list and that image's index. It also wraps every link so the URL listener
 * sees it first. The two listeners are read at tap time, so they can be set before or after
 * setHtml.
 */
package com.dordeno.commitlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 显示 HTML 内容的文本控件：图片按控件宽度显示；点击图片时把全部图片地址和所点图片的位置交给
 * OnImageClickListener，点击链接时交给 OnUrlClickListener（返回 false 时由系统打开链接）
 */
public class HtmlView extends AppCompatTextView {

    public interface OnImageClickListener {
        void onImageClick(List<String> images, int position);
    }

    public interface OnUrlClickListener {
        /**
         * @return 是否已处理
         */
        boolean onUrlClick(String url);
    }

    private OnImageClickListener imageClickListener;
    private OnUrlClickListener urlClickListener;

    public HtmlView(Context context) {
        super(context);
    }

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlView setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public HtmlView setOnUrlClickListener(OnUrlClickListener listener) {
        this.urlClickListener = listener;
        return this;
    }

    public void setHtml(String html) {
        // 整页 HTML 的 head（meta、样式）不是正文，不显示
        String body = html == null ? "" : html.replaceAll("(?is)<head>.*?</head>", "");
        // loadImage runs once per img tag during parsing and returns a drawable at once, before
        // its image has loaded.
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY, this::loadImage, null));
        // 图片按在文中的先后编号
        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        // getSpans does not promise document order, so the spans are sorted by start offset; an
        // image's index then matches its place in the text.
        Arrays.sort(imageSpans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<String> images = new ArrayList<>();
        for (ImageSpan imageSpan : imageSpans) {
            // The index is taken before the add, so the first image gets 0, the second 1, and so
            // on. Every click span shares the same list, which is complete before any tap can
            // happen.
            final int position = images.size();
            images.add(imageSpan.getSource());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(images, position);
                    }
                }
            }, text.getSpanStart(imageSpan), text.getSpanEnd(imageSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            // The old span is removed before the wrapper is added over the same range, so a tap
            // finds only the wrapper.
            text.removeSpan(urlSpan);
            text.setSpan(new URLSpan(urlSpan.getURL()) {
                @Override
                public void onClick(View widget) {
                    // The link opens through the default handling when there is no listener or the
                    // listener returns false.
                    if (urlClickListener == null || !urlClickListener.onUrlClick(getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // Without LinkMovementMethod, neither the image spans nor the link spans would receive
        // taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 先返回空白图，图片加载完成后按控件宽度缩放并重新排版
     */
    private Drawable loadImage(String source) {
        LoadedDrawable drawable = new LoadedDrawable();
        Glide.with(this).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // The width is read when the image arrives. If the view has not been laid out yet,
                // maxWidth is 0 or less and the intrinsic size is kept.
                int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                if (maxWidth > 0 && width > 0) {
                    // The image is scaled to fill the width with its aspect ratio kept, in integer
                    // math. For example, 400 by 300 at a width of 800 becomes 800 by 600. Small
                    // images are scaled up as well.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                drawable.image = resource;
                // The wrapper's bounds set how much room the span takes in layout, while the inner
                // image's bounds set what is drawn. Both must match.
                drawable.setBounds(0, 0, width, height);
                // Re-setting the same text forces a new layout, so the span picks up its new size.
                setText(getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return drawable;
    }

    /**
     * Starts with empty bounds and no image, so it takes no room and draws nothing until
     * onResourceReady fills both.
     */
    private static final class LoadedDrawable extends Drawable {
        private Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because it may draw nothing at all.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
