// Stand-in for DragImageViewer (Jungle2329), not served by any registry: its image loader, members the app calls only.
package com.junglezhang.dragimageviewlib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image address into an ImageView (through Glide).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
