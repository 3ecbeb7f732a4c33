package com.dordeno.commitlibrary.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.f_2;
import com.dordeno.commitlibrary.application.BaseApplication;

/**
 * Every load uses the application context, so requests are not tied to any activity's lifecycle.
 */
public final class HighPriorityImageLoader {
    com.bumptech.glide.d.g options = new com.bumptech.glide.d.g().g().a(f_2.HIGH);

    public void loadImage(String url, ImageView imageView) {
        Glide.with(BaseApplication.getInstance().getAppContext()).a(url).a(options).a(imageView);
    }
}
