/*
 * Shows a swipeable onboarding pager of four full-page images and then moves on to IndexActivity.
 * initData inflates one page view per drawable into pageViews. GuidePagerAdapter serves those
 * views by position, and GuidePageListener watches the pager. The user leaves in one of two ways:
 * tapping the image on the last page, or a drag on the last page that returns to idle without
 * settling, as when swiping past the end. pageIdle carries state between scroll-state callbacks.
 */
package com.dordeno.education;

import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;

    /**
     * Built once in initData, in the same order as guideImages; its size is the page count.
     */
    private List<View> pageViews;
    private List<Integer> guideImages;
    /**
     * False only between a drag starting and the next settling or idle state; the idle handler
     * uses it to spot a drag that went nowhere.
     */
    private boolean pageIdle = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected ImmersionBar initStateBar() {
        return ImmersionBar.with(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        pageViews = new ArrayList<>();
        guideImages = new ArrayList<>();
        guideImages.add(R.drawable.guide_1);
        guideImages.add(R.drawable.guide_2);
        guideImages.add(R.drawable.guide_3);
        guideImages.add(R.drawable.guide_jump);
        // guideImages was just filled with four entries, so this check always passes here.
        if (guideImages != null && guideImages.size() > 0) {

            // Each drawable gets its own inflated page. A null parent leaves layout params unset
            // until the pager adds the view.
            for (int i = 0; i != guideImages.size(); i++) {
                int resID = guideImages.get(i);
                View view = getLayoutInflater().inflate(R.layout.updata_imagview, null);
                ImageView imageView = view.findViewById(R.id.updata_image);
                GlideImageLoader.displayResImage(this, resID, imageView);
                pageViews.add(view);
            }
        }
        vpGuide.setFocusable(true);
        vpGuide.setAdapter(new GuidePagerAdapter());
    }

    @Override
    public void initListener() {
        vpGuide.setOnPageChangeListener(new GuidePageListener());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns false without calling the superclass, so key-down events skip the activity's default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private final class GuidePageListener implements ViewPager.OnPageChangeListener {

        private GuidePageListener() {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // The click listener is attached only once the last page has been selected, so taps on
            // earlier pages do nothing. The size check covers positions beyond the list.
            if (position < pageViews.size()) {
                View img = pageViews.get(position);
                if (position == pageViews.size() - 1) {
                    img.findViewById(R.id.updata_image).setOnClickListener(view -> openIndexActivity(view));
                }
            }
        }

        private void openIndexActivity(View view) {
            Intent intent = new Intent(GuideActivity.this, IndexActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Example with four pages: a drag on page 2 that lands on page 3 goes
                    // DRAGGING, SETTLING, IDLE, so pageIdle is true again and nothing happens. A
                    // later drag on page 3 that cannot move goes DRAGGING, IDLE, so pageIdle is
                    // still false and the activity leaves.
                    if (vpGuide.getCurrentItem() == vpGuide.getAdapter().getCount() - 1 && !pageIdle) {
                        Intent intent = new Intent(GuideActivity.this, IndexActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    pageIdle = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    pageIdle = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    pageIdle = true;
                    break;
            }
        }
    }

    private final class GuidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private GuidePagerAdapter() {
        }

        @Override
        public final void destroyItem(View viewpager, int position, Object object) {
            // Only removes the view from the pager; it stays in pageViews, so instantiateItem can
            // add the same object again.
            try {
                ((ViewPager) viewpager).removeView(pageViews.get(position));
            } catch (Exception localException) {
            }
        }

        @Override
        public final int getCount() {
            return pageViews.size();
        }

        @Override
        public final Object instantiateItem(View viewpager, int position) {
            // The stored view itself is returned as the page key, and isViewFromObject matches it
            // by identity.
            if (position < pageViews.size()) {
                ((ViewPager) viewpager).addView(pageViews.get(position));
            } else {
                return null;
            }
            return pageViews.get(position);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final void finishUpdate(View arg0) {
        }

        @Override
        public final void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public final Parcelable saveState() {
            // With no adapter state saved, pages come only from what initData builds.
            return null;
        }

        @Override
        public final void startUpdate(View arg0) {
        }
    }
}
