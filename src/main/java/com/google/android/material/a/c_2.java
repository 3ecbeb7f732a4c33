package com.google.android.material.a;

import android.animation.TypeEvaluator;

/**
 * Used to evaluate between two {@link android.graphics.Color} values.
 */
public final class c_2 implements TypeEvaluator {
  /**
   * The evaluator keeps no state, so one shared instance serves all callers.
   */
  private static final c_2 a = new c_2();

  public static c_2 a() {
    return a;
  }

  @Override
  public final Object evaluate(float fraction, Object startValue, Object endValue) {
    int startInt = (Integer) startValue;
    // Uses >>> so that alpha stays in 0..255 for colours with the top bit set; >> would
    // sign-extend it to a negative value.
    float startA = (startInt >>> 24) / 255.0f;
    float startR = ((startInt >> 16) & 0xff) / 255.0f;
    float startG = ((startInt >> 8) & 0xff) / 255.0f;
    float startB = (startInt & 0xff) / 255.0f;

    int endInt = (Integer) endValue;
    float endA = (endInt >>> 24) / 255.0f;
    float endR = ((endInt >> 16) & 0xff) / 255.0f;
    float endG = ((endInt >> 8) & 0xff) / 255.0f;
    float endB = (endInt & 0xff) / 255.0f;

    // convert from sRGB to linear
    startR = (float) Math.pow(startR, 2.2);
    // Gamma 2.2 approximates the sRGB curve. For example, channel 0x80 gives 128/255 ≈ 0.502,
    // which becomes about 0.22 in linear space.
    startG = (float) Math.pow(startG, 2.2);
    startB = (float) Math.pow(startB, 2.2);

    endR = (float) Math.pow(endR, 2.2);
    endG = (float) Math.pow(endG, 2.2);
    endB = (float) Math.pow(endB, 2.2);

    // compute the interpolated color in linear space
    float a = startA + (endA - startA) * fraction;
    float r = startR + (endR - startR) * fraction;
    float g = startG + (endG - startG) * fraction;
    float b = startB + fraction * (endB - startB);

    // convert back to sRGB in the [0..255] range
    a = a * 255.0f;
    // 0.4545… is 1/2.2, which undoes the earlier power and returns to sRGB.
    r = (float) Math.pow(r, 0.45454545454545453) * 255.0f;
    g = (float) Math.pow(g, 0.45454545454545453) * 255.0f;
    b = (float) Math.pow(b, 0.45454545454545453) * 255.0f;

    // The channels occupy separate bytes, so the shift order does not matter. Alpha 255 shifted by
    // 24 gives a negative int, which is the usual ARGB form.
    return Math.round(r) << 16
        | Math.round(a) << 24
        | Math.round(g) << 8
        | Math.round(b);
  }
}
