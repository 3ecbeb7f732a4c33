/*
 * MQImageLoader backed by Glide: one method shows an image in a view, the other fetches it as a
 * bitmap. Both first map the incoming URL with getPath and notify the given listener.
 */
package com.dordeno.commitlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;
import com.meiqia.meiqiasdk.util.MQUtils;

/**
 * 美洽图片加载器
 */

public final class MeiqiaImageLoader extends MQImageLoader {

    @Override
    public void displayImage(Activity activity, final ImageView imageView, String imageUrl, int placeHolder, int errorResId, int width, int height, final MQDisplayImageListener callback) {
        final String url = getPath(imageUrl);
        // override(width, height) makes Glide decode at the requested size.
        Glide.with(activity).load(url).apply(new RequestOptions().placeholder(placeHolder).error(errorResId).override(width, height)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide show errorResId; the listener is not told of
                // failures.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess(imageView, url);
                }
                // Returning false lets Glide still set the image into imageView after onSuccess
                // runs.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void downloadImage(Context context, String imageUrl, final MQDownloadImageListener callback) {
        final String url = getPath(imageUrl);
        // Loads with the application context into a view-less SimpleTarget, so the result arrives
        // as a Drawable.
        Glide.with(context.getApplicationContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (callback != null) {
                    // The drawable is converted to a Bitmap for the listener along with the mapped
                    // URL.
                    callback.onSuccess(url, MQUtils.drawableToBitmap(resource));
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }
}
