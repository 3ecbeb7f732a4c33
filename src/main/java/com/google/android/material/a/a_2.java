package com.google.android.material.a;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared interpolators and linear interpolation helpers.
 */
public final class a_2 {
  public static final TimeInterpolator a = new LinearInterpolator();
  public static final TimeInterpolator b = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
  public static final TimeInterpolator c = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
  public static final TimeInterpolator d = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
  public static final TimeInterpolator e = new DecelerateInterpolator();

  /**
   * Only the offset is rounded, so the endpoints come out exact. For example, (10, 20, 0.25f)
   * gives 10 + round(2.5) = 13. Progress is not clamped.
   */
  public static int a(int startValue, int endValue, float progress) {
    return startValue + Math.round(progress * (endValue - startValue));
  }

  /**
   * Progress is not clamped, so values outside 0..1 extrapolate past either endpoint.
   */
  public static float a(float startValue, float endValue, float progress) {
    return startValue + progress * (endValue - startValue);
  }
}
