/*
 * Connects each of SectionDetailActivity's 17 bound view fields to its view in the given root, by
 * id and declared class, and nulls all of them on unbind. These fields include the player, the buy
 * bar, the section row container and the tab and pager pair that renderSections drives. After
 * unbind every one reads null, so anything still using them must stop first.
 */
package com.dordeno.lesson.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.lesson.R;
import com.dordeno.lesson.widget.LessonPlayerStd;
import com.flyco.tablayout.SlidingTabLayout;

public class SectionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the same object; null afterwards marks the bindings as cleared.
     */
    private SectionDetailActivity target;

    /**
     * Each lookup takes the id, a field description used in the failure message, and the class the
     * view is cast to; a missing view makes construction throw.
     */
    public SectionDetailActivity_ViewBinding(SectionDetailActivity target, View source) {
        this.target = target;
        target.rl_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rl_title_bar'", RelativeLayout.class);
        target.ll_title_back = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'll_title_back'", LinearLayout.class);
        target.ll_title_right = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'll_title_right'", LinearLayout.class);
        // Typed as LessonPlayerStd, so the jz_player view in the layout must be that class.
        target.jzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'jzPlayer'", LessonPlayerStd.class);
        target.ll_buy_lesson = Utils.findRequiredViewAsType(source, R.id.ll_buy_lesson, "field 'll_buy_lesson'", LinearLayout.class);
        target.tv_lesson_price = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price, "field 'tv_lesson_price'", TextView.class);
        target.tv_lesson_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_lesson_subscribe, "field 'tv_lesson_subscribe'", TextView.class);
        target.tv_buy_lesson = Utils.findRequiredViewAsType(source, R.id.tv_buy_lesson, "field 'tv_buy_lesson'", TextView.class);
        target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.llContentContainer, "field 'llContentContainer'", LinearLayout.class);
        target.tvSectionContent = Utils.findRequiredViewAsType(source, R.id.tvSectionContent, "field 'tvSectionContent'", TextView.class);
        target.ivSectionContentArrow = Utils.findRequiredViewAsType(source, R.id.ivSectionContentArrow, "field 'ivSectionContentArrow'", ImageView.class);
        target.tvSectionCount = Utils.findRequiredViewAsType(source, R.id.tvSectionCount, "field 'tvSectionCount'", TextView.class);
        target.llAllSection = Utils.findRequiredViewAsType(source, R.id.llAllSection, "field 'llAllSection'", LinearLayout.class);
        target.llSectionContainer = Utils.findRequiredViewAsType(source, R.id.llSectionContainer, "field 'llSectionContainer'", LinearLayout.class);
        target.tvCheckAllCourse = Utils.findRequiredViewAsType(source, R.id.tvCheckAllCourse, "field 'tvCheckAllCourse'", TextView.class);
        target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SectionDetailActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the view fields, which are then cleared in the same order they
        // were bound.
        this.target = null;
        target.rl_title_bar = null;
        target.ll_title_back = null;
        target.ll_title_right = null;
        target.jzPlayer = null;
        target.ll_buy_lesson = null;
        target.tv_lesson_price = null;
        target.tv_lesson_subscribe = null;
        target.tv_buy_lesson = null;
        target.llContentContainer = null;
        target.tvSectionContent = null;
        target.ivSectionContentArrow = null;
        target.tvSectionCount = null;
        target.llAllSection = null;
        target.llSectionContainer = null;
        target.tvCheckAllCourse = null;
        target.tab_title = null;
        target.mViewPager = null;
    }
}
