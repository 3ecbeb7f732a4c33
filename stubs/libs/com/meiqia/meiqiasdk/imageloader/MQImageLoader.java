// Stand-in for the Meiqia customer-service SDK, not served by any registry: MQImageLoader, as the app implements it.
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * The image loader the chat screens use; the app supplies one backed by its image library.
 */
public abstract class MQImageLoader {

    public abstract void displayImage(Activity activity, ImageView imageView, String path, int loadingResId,
                                      int failResId, int width, int height, MQDisplayImageListener displayImageListener);

    public abstract void downloadImage(Context context, String path, MQDownloadImageListener downloadImageListener);

    /**
     * The path as the image library is to load it: a local file path becomes a file:// URI.
     */
    protected String getPath(String path) {
        if (path == null) {
            return "";
        }
        return path.startsWith("/") ? "file://" + path : path;
    }

    public interface MQDisplayImageListener {
        void onSuccess(View view, String path);
    }

    public interface MQDownloadImageListener {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed();
    }
}
