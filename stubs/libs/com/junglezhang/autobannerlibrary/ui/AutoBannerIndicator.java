// Stand-in for AutoBanner (Jungle2329), not served by any registry: AutoBannerIndicator, members the app calls only.
package com.junglezhang.autobannerlibrary.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under an {@link AutoBanner}, one per page, the current page's dot filled white and
 * the others half transparent; it follows page turns and changes of the banner's pages.
 */
public class AutoBannerIndicator extends LinearLayout {

    private AutoBanner banner;

    public AutoBannerIndicator(Context context) {
        this(context, null);
    }

    public AutoBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Call after the banner has its adapter.
     */
    public void setupWithBanner(AutoBanner banner) {
        this.banner = banner;
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        PagerAdapter adapter = banner.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    buildDots();
                }
            });
        }
        buildDots();
    }

    private void buildDots() {
        removeAllViews();
        int count = banner.getAdapter() == null ? 0 : banner.getAdapter().getCount();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        selectDot(banner.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : Color.argb(128, 255, 255, 255));
        }
    }
}
