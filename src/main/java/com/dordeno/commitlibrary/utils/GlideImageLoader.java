/*
 * Glide-based image loading. displayImage and displayImagePreview implement the image picker's
 * ImageLoader for local file paths. The static helpers load avatars, other URLs and drawable
 * resources, each with its own placeholder and error drawable.
 */
package com.dordeno.commitlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dordeno.commitlibrary.R;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片加载工具
 */

public final class GlideImageLoader implements ImageLoader {
    /**
     * Loads a local path as a file Uri; DiskCacheStrategy.ALL caches both the source data and the
     * transformed result.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.app_empty_logo).error(R.drawable.app_empty_logo).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径
                .apply(options)
                .into(imageView);
    }

    /**
     * Same request as displayImage, used by the picker for its preview screen.
     */
    @Override
    public void displayImagePreview(final Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.app_empty_logo).error(R.drawable.app_empty_logo).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载头像图片
     */
    public static void displayHeadImage(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.NONE skips the disk cache, so an avatar stored at an unchanged URL is
        // fetched again instead of read from disk.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.common_head_sculpture)
                .placeholder(R.drawable.common_head_sculpture)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载非头像图片
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        // Uses Glide's default disk caching, unlike displayHeadImage.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.app_empty_logo)
                .placeholder(R.drawable.app_empty_logo);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载本地图片
     */
    public static void displayResImage(Context context, int resId, ImageView imageView) {
        // Loads a drawable resource id rather than a URL or path.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.app_empty_logo)
                .placeholder(R.drawable.app_empty_logo);
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

}
