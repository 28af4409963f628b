/*
 * Interpolator giving 1 − e^(−t/amplitude)·cos(frequency·t): it starts at 0 for t=0, then
 * oscillates with a shrinking swing that settles toward 1.
 */
package com.cytazo.waterfallphotoframe.utils;

import android.view.animation.Interpolator;

public class WaterFall_Photo_Frame_PAZ_MyBounceInterpolator implements Interpolator {

    private double mAmplitude = 1;
    private double mFrequency = 3;

    public WaterFall_Photo_Frame_PAZ_MyBounceInterpolator(double mAmplitude, double mFrequency) {
        this.mAmplitude = mAmplitude;
        this.mFrequency = mFrequency;
    }

    @Override
    public float getInterpolation(float time) {

        // With amplitude 0.2, frequency 20 and t=1, e^−5≈0.0067 and cos(20)≈0.408, so the result
        // is ≈0.997.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
