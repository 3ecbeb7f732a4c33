package com.dordeno.commitlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dordeno.commitlibrary.R;

import java.io.File;

/**
 * 图片加载工具
 */

public final class GlideImageLoader implements com.lzy.imagepicker.c.a_2 {
    /**
     * Loads a local file path with the empty logo as placeholder and error image.
     */
    @Override
    public void a(Activity activity, String path, ImageView imageView) {
        com.bumptech.glide.d.g simple_imageOptions = new com.bumptech.glide.d.g().a(R.drawable.app_empty_logo).b(R.drawable.app_empty_logo).b(com.bumptech.glide.load.b.i.a);
        Glide.with(activity)                             //配置上下文
                .a(Uri.fromFile(new File(path)))      //设置图片路径
                .a(simple_imageOptions)
                .a(imageView);
    }

    /**
     * Same options as the method above, for the second picker display slot.
     */
    @Override
    public void b(final Activity activity, String path, ImageView imageView) {
        com.bumptech.glide.d.g options = new com.bumptech.glide.d.g().a(R.drawable.app_empty_logo).b(R.drawable.app_empty_logo).b(com.bumptech.glide.load.b.i.a);
        Glide.with(activity)                             //配置上下文
                .a(Uri.fromFile(new File(path)))      //设置图片路径
                .a(options)
                .a(imageView);
    }

    /**
     * 加载头像图片
     */
    public static void displayHeadImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.d.g options = new com.bumptech.glide.d.g()
                .b(R.drawable.common_head_sculpture)
                .a(R.drawable.common_head_sculpture)
                .b(com.bumptech.glide.load.b.i.b);
        Glide.with(context).a(url).a(options).a(imageView);
    }

    /**
     * 加载非头像图片
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.d.g options = new com.bumptech.glide.d.g()
                .b(R.drawable.app_empty_logo)
                .a(R.drawable.app_empty_logo);
        Glide.with(context).a(url).a(options).a(imageView);
    }

    /**
     * 加载本地图片
     */
    public static void displayResImage(Context context, int url, ImageView imageView) {
        com.bumptech.glide.d.g options = new com.bumptech.glide.d.g()
                .b(R.drawable.app_empty_logo)
                .a(R.drawable.app_empty_logo);
        Glide.with(context).a(Integer.valueOf(url)).a(options).a(imageView);
    }

}
