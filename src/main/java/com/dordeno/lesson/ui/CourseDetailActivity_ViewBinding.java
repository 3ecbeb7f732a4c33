/*
 * Connects CourseDetailActivity's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id under source and writes the found view into the
 * matching package-private field of target. The quoted field name becomes part of the error thrown
 * when a required view is absent or has the wrong type. unbind nulls every field the constructor
 * set and may run only once, since a second call throws IllegalStateException.
 */
package com.dordeno.lesson.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.lesson.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements Unbinder, so a holder keeps it only to call unbind once the views are no longer
 * needed.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CourseDetailActivity target;

  /**
   * All 27 lookups run immediately. The first missing or mistyped view aborts construction with an
   * exception, and fields assigned before it stay assigned.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType casts the found view to the given class, so each field receives its
    // declared type.
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ll_buy_lesson = Utils.findRequiredViewAsType(source, R.id.ll_buy_lesson, "field 'll_buy_lesson'", LinearLayout.class);
    target.tv_lesson_price = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price, "field 'tv_lesson_price'", TextView.class);
    target.tv_lesson_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_lesson_subscribe, "field 'tv_lesson_subscribe'", TextView.class);
    target.tv_buy_lesson = Utils.findRequiredViewAsType(source, R.id.tv_buy_lesson, "field 'tv_buy_lesson'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tvLessonTitle, "field 'tvLessonTitle'", TextView.class);
    target.tvPlanned = Utils.findRequiredViewAsType(source, R.id.tvPlanned, "field 'tvPlanned'", TextView.class);
    target.tvStudyCount = Utils.findRequiredViewAsType(source, R.id.tvStudyCount, "field 'tvStudyCount'", TextView.class);
    target.ivLessonCover = Utils.findRequiredViewAsType(source, R.id.ivLessonCover, "field 'ivLessonCover'", ImageView.class);
    target.llLatelyStudy = Utils.findRequiredViewAsType(source, R.id.llLatelyStudy, "field 'llLatelyStudy'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The lookup order does not matter, since each call is independent of the others.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // vBackground, vHeadDivide and vTopLine are plain View fields, so findRequiredView is used
    // with no cast.
    target.vBackground = Utils.findRequiredView(source, R.id.vBackground, "field 'vBackground'");
    target.vHeadDivide = Utils.findRequiredView(source, R.id.vHeadDivide, "field 'vHeadDivide'");
    target.tvLatelyStudyName = Utils.findRequiredViewAsType(source, R.id.tvLatelyStudyName, "field 'tvLatelyStudyName'", TextView.class);
    target.tvLatelyStudy = Utils.findRequiredViewAsType(source, R.id.tvLatelyStudy, "field 'tvLatelyStudy'", TextView.class);
    target.vTopLine = Utils.findRequiredView(source, R.id.vTopLine, "field 'vTopLine'");
    target.ll_characteristic = Utils.findRequiredViewAsType(source, R.id.ll_characteristic, "field 'll_characteristic'", LinearLayout.class);
    target.ll_characteristic_container = Utils.findRequiredViewAsType(source, R.id.ll_characteristic_container, "field 'll_characteristic_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the member reference is dropped.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails the null check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and the activity must not
    // use them after this point.
    target.tab_title = null;
    target.mViewPager = null;
    target.ll_buy_lesson = null;
    target.tv_lesson_price = null;
    target.tv_lesson_subscribe = null;
    target.tv_buy_lesson = null;
    target.llBack = null;
    target.ivBack = null;
    target.llService = null;
    target.ivService = null;
    target.llShare = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tvLessonTitle = null;
    target.tvPlanned = null;
    target.tvStudyCount = null;
    target.ivLessonCover = null;
    target.llLatelyStudy = null;
    target.appBarLayout = null;
    target.mCoordinatorLayout = null;
    target.vBackground = null;
    target.vHeadDivide = null;
    target.tvLatelyStudyName = null;
    target.tvLatelyStudy = null;
    target.vTopLine = null;
    target.ll_characteristic = null;
    target.ll_characteristic_container = null;
  }
}
