// Stand-in for AutoBanner (Jungle2329), not served by any registry: AutoBanner, members the app calls only.
package com.junglezhang.autobannerlibrary.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A paging banner: the pages of its adapter turn every 3 seconds while it is on screen, back to
 * the first after the last; a swipe turns them by hand and restarts the wait.
 */
public class AutoBanner extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            schedule();
        }
    };

    public AutoBanner(Context context) {
        this(context, null);
    }

    public AutoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                schedule();
            }
        });
    }

    public void setBannerAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
        schedule();
    }

    private void schedule() {
        removeCallbacks(turnPage);
        if (isAttachedToWindow()) {
            postDelayed(turnPage, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
