package com.evvivex.tv.utils;

import android.animation.TimeInterpolator;

/**
 * A breathing curve: out to the end value and back again within one cycle.
 */
public class BraetheInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(input * Math.PI);
    }
}
