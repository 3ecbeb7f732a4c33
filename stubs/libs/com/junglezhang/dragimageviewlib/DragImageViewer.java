// Stand-in for DragImageViewer (Jungle2329), not served by any registry: DragImageViewer, members the app calls only.
package com.junglezhang.dragimageviewlib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.junglezhang.dragimageviewlib.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen viewer of the given pictures on black: one page each, swiped through, opened at
 * the given position, with "n/total" at the bottom; a tap on a picture closes it.
 */
public class DragImageViewer extends Dialog {

    private DragImageViewer(Activity activity, final List<? extends DragImage> images, int position) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final List<String> urls = new ArrayList<>();
        for (DragImage image : images) {
            urls.add(image.getImageUrl());
        }
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        final TextView counter = new TextView(activity);
        counter.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                ImageLoader.load(container.getContext(), urls.get(page), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                counter.setText((page + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(position, false);
        counter.setText((pager.getCurrentItem() + 1) + "/" + urls.size());
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        counterParams.bottomMargin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.addView(counter, counterParams);
        setContentView(root);
    }

    public static void show(Activity activity, List<? extends DragImage> images, int position) {
        new DragImageViewer(activity, images, position).show();
    }

    /**
     * Opened from the view that was tapped; this stand-in does not animate from it.
     */
    public static void showFromView(Activity activity, List<? extends DragImage> images, int position, View from) {
        show(activity, images, position);
    }
}
