package com.evvivex.tv.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evvivex.tv.R;

/**
 * The live beauty filters: the images behind the filter list, and slider values scaled to the
 * pusher's levels.
 */
public class FilterUtils {

    /**
     * In the order of the filter list of BeautyDialogFragment; index 0 is the original picture.
     */
    private static final int[] FILTERS = {0, R.mipmap.filter_langman, R.mipmap.filter_qingxin,
            R.mipmap.filter_weimei, R.mipmap.filter_fennen, R.mipmap.filter_huaijiu, R.mipmap.filter_landiao,
            R.mipmap.filter_qingliang, R.mipmap.filter_rixi};

    private FilterUtils() {
    }

    private static class FilterUtilsHolder {
        private static final FilterUtils INSTANCE = new FilterUtils();
    }

    public static FilterUtils getFilterUtilsManager() {
        return FilterUtilsHolder.INSTANCE;
    }

    /**
     * null (no filter) for index 0 or an index outside the list.
     */
    public Bitmap getFilterBitmap(Resources resources, int index) {
        if (index <= 0 || index >= FILTERS.length) {
            return null;
        }
        return BitmapFactory.decodeResource(resources, FILTERS[index]);
    }

    /**
     * A slider at progress of max as a level 0 to range, e.g. 50 of 100 with range 9 gives 4.
     */
    public int filtNumber(int range, int max, int progress) {
        return max == 0 ? 0 : progress * range / max;
    }
}
