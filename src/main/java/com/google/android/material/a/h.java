package com.google.android.material.a;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.google.android.material.animation.MotionTiming;

import java.util.ArrayList;
import java.util.List;

/** Utility class to contain animation timing parameters. */
public final class h {

  /**
   * Maps each property name to its timing. The same name added again replaces the earlier entry.
   */
  private final SimpleArrayMap<String, MotionTiming> a = new SimpleArrayMap<>();

  /**
   * Returns timing for given property.
   *
   * @param propertyName A String indicates the property name whose timing is going to be returned.
   * @return A property {@link MotionTiming} of that property.
   * @throws IllegalArgumentException If there is no Timing object for that propertyName.
   */
  public final MotionTiming a(String propertyName) {
    // A name that is absent, or mapped to null, throws instead of returning null.
    if (a.get(propertyName) != null) {
      return a.get(propertyName);
    } else {
      throw new IllegalArgumentException();
    }
  }

  private void a(String propertyName, MotionTiming timing) {
    a.put(propertyName, timing);
  }

  /**
   * Returns the largest delay + duration over all timings. For example, sums of 300 and 350 give 350; an
   * empty spec gives 0.
   */
  public final long a() {
    long duration = 0;
    int count = a.size();
    for (int i = 0; i < count; i++) {
      MotionTiming timing = a.valueAt(i);
      duration = Math.max(duration, timing.getDelay() + timing.getDuration());
    }
    return duration;
  }

  /**
   * Returns null when the attribute is unset or resolves to resource id 0.
   */
  public static h a(Context context, TypedArray attributes, int index) {
    if (!attributes.hasValue(index)) {
      return null;
    }
    int resId = attributes.getResourceId(index, 0);
    if (resId == 0) {
      return null;
    }
    return a(context, resId);
  }

  /**
   * Any load failure, including a non-ObjectAnimator child, is caught here, logged, and returned
   * as null.
   */
  public static h a(Context context, int id) {
    try {
      Animator animators = AnimatorInflater.loadAnimator(context, id);
      if (animators instanceof AnimatorSet) {
        // Only direct children are used, so a nested AnimatorSet fails the ObjectAnimator check
        // and the whole load returns null.
        return a(((AnimatorSet) animators).getChildAnimations());
      } else if (animators != null) {
        List<Animator> timings = new ArrayList<>();
        timings.add(animators);
        return a(timings);
      }
      return null;
    } catch (Exception e) {
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
      return null;
    }
  }

  private static h a(List<Animator> animators) {
    h motionSpec = new h();
    for (int i = 0, size = animators.size(); i < size; i++) {
      Animator animator = animators.get(i);
      a(motionSpec, animator);
    }
    return motionSpec;
  }

  /**
   * Throws for anything but an ObjectAnimator, because the timing key is taken from
   * getPropertyName.
   */
  private static void a(h motionSpec, Animator animator) {
    if (!(animator instanceof ObjectAnimator)) {
      throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
    }
    ObjectAnimator objectAnimator = (ObjectAnimator) animator;
    motionSpec.a(objectAnimator.getPropertyName(), new MotionTiming(objectAnimator.getStartDelay(), objectAnimator.getDuration(), objectAnimator.getInterpolator()));
  }

  /**
   * Equality and the hash depend only on the timings map, so two specs with the same timings are
   * equal.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;

    h that = (h) object;
    return a.equals(that.a);
  }

  @Override
  public final int hashCode() {
    return a.hashCode();
  }

  @Override
  public final String toString() {
    return "\n"
        + getClass().getName()
        + "{"
        + Integer.toHexString(System.identityHashCode(this))
        + " timings: "
        + a
        + "}\n";
  }

}
