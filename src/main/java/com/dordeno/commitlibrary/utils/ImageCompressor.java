/*
 * Shrinks an image file by subsampling it and re-encoding it as JPEG at quality 90 to a given
 * path.
 */
package com.dordeno.commitlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具
 */
public final class ImageCompressor {
    /**
     * 图片压缩
     */
    public static void compress(String srcPath, String saveRootPath) {
        FileOutputStream fos = null;
        try {
            //数字越大读出的图片占用的heap越小
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // First decode reads only dimensions; bm stays null here.
            opts.inJustDecodeBounds = true;
            Bitmap bm = BitmapFactory.decodeFile(srcPath, opts);
            int w = opts.outWidth;
            int h = opts.outHeight;
            int size = 1;
            // Example: 1920x1080 gives 1920 / 480 = 4, decoding at about 480x270. A square image,
            // or one within 480 or 800 on its long side, keeps size 1.
            if (w > h && w > 480) {
                size = w / 480;
            } else if (w < h && h > 800) {
                size = h / 800;
            }
            // The decoder rounds inSampleSize down to a power of two, so 3 acts as 2.
            opts.inSampleSize = size;
            opts.inJustDecodeBounds = false;
            // If the file cannot be decoded, bm is null and nothing is written.
            bm = BitmapFactory.decodeFile(srcPath, opts);
            if (bm == null) {
                return;
            }
            fos = new FileOutputStream(saveRootPath);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            bm.recycle();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
