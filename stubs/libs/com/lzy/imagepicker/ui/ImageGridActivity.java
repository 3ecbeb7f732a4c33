// Stand-in for lzy ImagePicker, not served by any registry: the screen that picks an image.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's images, newest first (MediaStore). A tap returns that image, cropped as
 * {@link ImagePicker} says, with {@link ImagePicker#RESULT_CODE_ITEMS}.
 */
public class ImageGridActivity extends Activity {

    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Images are read synchronously in onCreate here, newest first, in one flat list. The
        // library's grid loads them in the background and lets the user switch between image
        // folders.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int side = parent.getWidth() / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, paths.get(position), cell, side, side);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> pick(paths.get(position)));
        setContentView(grid);
    }

    private void pick(String path) {
        ImageItem item = new ImageItem();
        item.path = ImagePicker.getInstance().isCrop() ? crop(path) : path;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /** The centred square of the image, scaled to the output size, saved as a JPEG in the cache. */
    private String crop(String path) {
        ImagePicker picker = ImagePicker.getInstance();
        Bitmap src = BitmapFactory.decodeFile(path);
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        Bitmap out = Bitmap.createScaledBitmap(square, picker.getOutPutX(), picker.getOutPutY(), true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return path;
        }
        return file.getPath();
    }
}
