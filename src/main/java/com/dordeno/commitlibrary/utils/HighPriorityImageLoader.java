/*
 * Loads URL images with center cropping at high request priority, bound to the application
 * context.
 */
package com.dordeno.commitlibrary.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dordeno.commitlibrary.application.BaseApplication;

public final class HighPriorityImageLoader {
    /**
     * One options object per instance, reused by every loadImage call.
     */
    RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);

    public void loadImage(String url, ImageView imageView) {
        // The application context ties the request to the app's lifetime rather than an
        // activity's.
        Glide.with(BaseApplication.getInstance().getAppContext()).load(url).apply(options).into(imageView);
    }
}
