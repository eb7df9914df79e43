/*
 * Bounce easing curve: 1 − e^(−t/amplitude)·cos(frequency·t). At t=0 it gives 0, then oscillates
 * around 1 as the swings decay. The constructor always replaces the field defaults.
 */
package com.velreren.gulag.Common;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
