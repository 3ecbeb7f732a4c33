package com.dordeno.commitlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 美洽图片加载器
 */

public final class MeiqiaImageLoader extends com.meiqia.meiqiasdk.c.c_2 {

    @Override
    public void a(Activity activity, final ImageView imageView, String imageUrl, int placeHolder, int errorResId, int width, int height, final com.meiqia.meiqiasdk.c.c_2.a_2 callback) {
        // The SDK may rewrite the URL; this rewritten form is what is reported back to the
        // callback.
        final String url = a(imageUrl);
        Glide.with(activity).a(url).a(new com.bumptech.glide.d.g().a(placeHolder).b(errorResId).a(width, height)).a(new com.bumptech.glide.d.f() {
            @Override
            public boolean a(com.bumptech.glide.load.b.p e) {
                // Returning false lets Glide go on and show the error drawable.
                return false;
            }

            @Override
            public boolean b(Object resource) {
                if (callback != null) {
                    callback.a(imageView, url);
                }
                // Returning false lets Glide still set the image on the view after the callback.
                return false;
            }
        }).a(imageView);
    }

    @Override
    public void a(Context context, String imageUrl, final com.meiqia.meiqiasdk.c.c_2.b_2 callback) {
        final String url = a(imageUrl);
        // The application context keeps the load alive after the caller's screen goes away.
        Glide.with(context.getApplicationContext()).a(url).a(new com.bumptech.glide.d.a.f() {
            @Override
            public void a(Object resource) {
                // The resource is assumed to be a Drawable before it is converted for the SDK
                // callback.
                Drawable drawable = (Drawable) resource;
                if (callback != null) {
                    callback.a(url, com.meiqia.meiqiasdk.f.q.a(drawable));
                }
            }

            @Override
            public void c(Drawable placeholder) {
                if (callback != null) {
                    callback.a();
                }
            }
        });
    }
}
