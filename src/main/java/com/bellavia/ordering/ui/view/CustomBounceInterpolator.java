/*
 * Bounce interpolator computing 1 − e^(−t/amplitude)·cos(frequency·t): at t = 0 it returns 0, then
 * oscillates around 1 with swings that shrink when amplitude is positive.
 */
package com.bellavia.ordering.ui.view;

import android.view.animation.Interpolator;

public class CustomBounceInterpolator implements Interpolator {
    private double mAmplitude;
    private double mFrequency;

    public CustomBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
