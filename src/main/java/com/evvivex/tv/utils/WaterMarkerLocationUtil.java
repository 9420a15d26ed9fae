package com.evvivex.tv.utils;

/**
 * Where the watermark goes on a recorded video, as fractions of the frame: {x, y} of its top-left
 * corner.
 */
public class WaterMarkerLocationUtil {

    private WaterMarkerLocationUtil() {
    }

    public static float[] getWaterMarkerLocation() {
        return new float[]{0.03f, 0.03f};
    }
}
