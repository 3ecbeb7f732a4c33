/*
 * Feeds a ViewPager with one ImageView per banner, loading each image through GlideImageLoader.
 * instantiateItem adds the view to the container and returns that same view as the page key, which
 * isViewFromObject compares by identity and destroyItem removes. A tap opens BaseWebActivity
 * unless the banner's jump type is empty or no_jump.
 */
package com.dordeno.commitlibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.commitlibrary.common_entity.BannerEntity;
import com.dordeno.commitlibrary.utils.GlideImageLoader;

import java.util.List;

/**
 * 轮播广告页：每页一张广告图，点击按跳转类型打开链接（与启动广告相同，空或 no_jump 不跳转）
 */
public class BannerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Held by reference and must not be null, since getCount calls size on it. A caller that
     * changes the list must call notifyDataSetChanged.
     */
    private final List<BannerEntity> banners;

    public BannerAdapter(Context context, List<BannerEntity> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerEntity banner = banners.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoader.displayImage(context, banner.getImage_url(), imageView);
        // Each page's listener captures that page's banner, so a tap always opens the item shown.
        imageView.setOnClickListener(v -> openBanner(banner));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 数据变化后所有页重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private void openBanner(BannerEntity banner) {
        String jumpType = banner.getJump_type();
        // A null or empty jump type, or "no_jump", does nothing; any other string is passed
        // unchanged as the "type" extra.
        if (!TextUtils.isEmpty(jumpType) && !"no_jump".equals(jumpType)) {
            Intent intent = new Intent(context, BaseWebActivity.class);
            intent.putExtra("type", jumpType);
            intent.putExtra("url", banner.getLink());
            intent.putExtra("imageUrl", banner.getImage_url());
            context.startActivity(intent);
        }
    }
}
