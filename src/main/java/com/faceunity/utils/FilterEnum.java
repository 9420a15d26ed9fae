package com.faceunity.utils;

import com.faceunity.R;
import com.faceunity.entity.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of the beauty panel: type 1 are the beauty filters (美颜滤镜), type 0 the colour
 * filters. Each constant always gives the same Filter, so a chosen filter can be found again in
 * the lists by indexOf.
 */
public enum FilterEnum {

    nature_beauty("ziran", R.drawable.fu_filter_ziran, "自然", 1),
    danya_beauty("danya", R.drawable.fu_filter_danya, "淡雅", 1),
    fennen_beauty("fennen", R.drawable.fu_filter_fennen, "粉嫩", 1),
    qingxin_beauty("qingxin", R.drawable.fu_filter_qingxin, "清新", 1),
    hongrun_beauty("hongrun", R.drawable.fu_filter_hongrun, "红润", 1),

    origin("origin", R.drawable.fu_filter_origin, "原图", 0),
    mitao("mitao", R.drawable.fu_filter_mitao, "蜜桃", 0),
    heibai("heibai", R.drawable.fu_filter_heibai, "黑白", 0),
    fugu("fugu", R.drawable.fu_filter_fugu, "复古", 0);

    private final Filter mFilter;

    FilterEnum(String name, int resId, String description, int filterType) {
        mFilter = new Filter(name, resId, description, filterType);
    }

    public Filter filter() {
        return mFilter;
    }

    /**
     * The filters of this type in the order above.
     */
    public static List<Filter> getFiltersByFilterType(int filterType) {
        List<Filter> filters = new ArrayList<>();
        for (FilterEnum f : values()) {
            if (f.mFilter.filterType() == filterType) {
                filters.add(f.mFilter);
            }
        }
        return filters;
    }
}
