/*
 * Holds six public static arrays of R.mipmap drawable ids, and callers pick an image by indexing
 * into one of them. Nothing here computes or checks an index, so the caller must turn its value
 * into a 0-based position below the array length. The arrays are not final and their entries can
 * be changed, so a change made at runtime is seen by every later lookup anywhere in the app. The
 * lengths come in matching pairs: LevelImg and liveAnchorLevelImg hold 79 entries each, LevelResId
 * and LevelBgResId hold 9 each, and liveAnchorLevelResId and liveAnchorBgLevelResId hold 15 each.
 */
package com.evvivex.tv.utils;

import com.evvivex.tv.R;

/**
 * Lookup tables of drawable resource ids, read by array index.
 */
public class MipmapRes {

    /**
     * 79 entries. The position in the array is the lookup key, so reordering, inserting or
     * removing an entry shifts every later image.
     */
    public static int LevelImg[] = {
            R.mipmap.level_user_1, R.mipmap.level_user_2, R.mipmap.level_user_3, R.mipmap.level_user_4, R.mipmap.level_user_5, R.mipmap.level_user_6, R.mipmap.level_user_7,
            R.mipmap.level_user_8, R.mipmap.level_user_9, R.mipmap.level_user_10, R.mipmap.level_user_11, R.mipmap.level_user_12, R.mipmap.level_user_13, R.mipmap.level_user_14,
            R.mipmap.level_user_15, R.mipmap.level_user_16, R.mipmap.level_user_17, R.mipmap.level_user_18, R.mipmap.level_user_19, R.mipmap.level_user_20, R.mipmap.level_user_21,
            R.mipmap.level_user_22, R.mipmap.level_user_23, R.mipmap.level_user_24, R.mipmap.level_user_25, R.mipmap.level_user_26, R.mipmap.level_user_27, R.mipmap.level_user_28,
            R.mipmap.level_user_29, R.mipmap.level_user_30, R.mipmap.level_user_31, R.mipmap.level_user_32, R.mipmap.level_user_33, R.mipmap.level_user_34, R.mipmap.level_user_35,
            R.mipmap.level_user_36, R.mipmap.level_user_37, R.mipmap.level_user_38, R.mipmap.level_user_39, R.mipmap.level_user_40, R.mipmap.level_user_41, R.mipmap.level_user_42,
            R.mipmap.level_user_43, R.mipmap.level_user_44, R.mipmap.level_user_45, R.mipmap.level_user_46, R.mipmap.level_user_47, R.mipmap.level_user_48, R.mipmap.level_user_49,
            R.mipmap.level_user_50, R.mipmap.level_user_51, R.mipmap.level_user_52, R.mipmap.level_user_53, R.mipmap.level_user_54, R.mipmap.level_user_55, R.mipmap.level_user_56,
            R.mipmap.level_user_57, R.mipmap.level_user_58, R.mipmap.level_user_59, R.mipmap.level_user_60, R.mipmap.level_user_61, R.mipmap.level_user_62, R.mipmap.level_user_63,
            R.mipmap.level_user_64, R.mipmap.level_user_65, R.mipmap.level_user_66, R.mipmap.level_user_67, R.mipmap.level_user_68, R.mipmap.level_user_69, R.mipmap.level_user_70,
            R.mipmap.level_user_71, R.mipmap.level_user_72, R.mipmap.level_user_73, R.mipmap.level_user_74, R.mipmap.level_user_75, R.mipmap.level_user_76, R.mipmap.level_user_77,
            R.mipmap.level_user_78, R.mipmap.level_user_79
    };

    /**
     * Nine entries in ascending order, so index i holds level_badge_(i+1). For example, index 0
     * gives level_badge_1 and index 8 gives level_badge_9, while index 9 throws
     * ArrayIndexOutOfBoundsException. The trailing comma after the last element is legal Java and
     * adds no extra entry.
     */
    public static int LevelResId[] = {
            R.mipmap.level_badge_1,
            R.mipmap.level_badge_2,
            R.mipmap.level_badge_3,
            R.mipmap.level_badge_4,
            R.mipmap.level_badge_5,
            R.mipmap.level_badge_6,
            R.mipmap.level_badge_7,
            R.mipmap.level_badge_8,
            R.mipmap.level_badge_9,
    };

    /**
     * Nine entries, the same length as LevelResId, with the same numbering. A shared index
     * therefore selects a matching pair: index 4 gives level_badge_bg_5 here and level_badge_5 in
     * LevelResId. Adding or removing a badge in only one of the two arrays breaks that alignment
     * for every later index.
     */
    public static int LevelBgResId[] = {
            R.mipmap.level_badge_bg_1,
            R.mipmap.level_badge_bg_2,
            R.mipmap.level_badge_bg_3,
            R.mipmap.level_badge_bg_4,
            R.mipmap.level_badge_bg_5,
            R.mipmap.level_badge_bg_6,
            R.mipmap.level_badge_bg_7,
            R.mipmap.level_badge_bg_8,
            R.mipmap.level_badge_bg_9,
    };

    /**
     * Seventy-nine entries, the same length as LevelImg, where index i holds level_anchor_(i+1).
     * Index 78 gives level_anchor_79. A value of 79 used directly as an index falls past the end
     * and throws.
     */
    public static int liveAnchorLevelImg[] = {
            R.mipmap.level_anchor_1, R.mipmap.level_anchor_2, R.mipmap.level_anchor_3, R.mipmap.level_anchor_4, R.mipmap.level_anchor_5, R.mipmap.level_anchor_6, R.mipmap.level_anchor_7,
            R.mipmap.level_anchor_8, R.mipmap.level_anchor_9, R.mipmap.level_anchor_10, R.mipmap.level_anchor_11, R.mipmap.level_anchor_12, R.mipmap.level_anchor_13, R.mipmap.level_anchor_14,
            R.mipmap.level_anchor_15, R.mipmap.level_anchor_16, R.mipmap.level_anchor_17, R.mipmap.level_anchor_18, R.mipmap.level_anchor_19, R.mipmap.level_anchor_20, R.mipmap.level_anchor_21,
            R.mipmap.level_anchor_22, R.mipmap.level_anchor_23, R.mipmap.level_anchor_24, R.mipmap.level_anchor_25, R.mipmap.level_anchor_26, R.mipmap.level_anchor_27, R.mipmap.level_anchor_28,
            R.mipmap.level_anchor_29, R.mipmap.level_anchor_30, R.mipmap.level_anchor_31, R.mipmap.level_anchor_32, R.mipmap.level_anchor_33, R.mipmap.level_anchor_34, R.mipmap.level_anchor_35,
            R.mipmap.level_anchor_36, R.mipmap.level_anchor_37, R.mipmap.level_anchor_38, R.mipmap.level_anchor_39, R.mipmap.level_anchor_40, R.mipmap.level_anchor_41, R.mipmap.level_anchor_42,
            R.mipmap.level_anchor_43, R.mipmap.level_anchor_44, R.mipmap.level_anchor_45, R.mipmap.level_anchor_46, R.mipmap.level_anchor_47, R.mipmap.level_anchor_48, R.mipmap.level_anchor_49,
            R.mipmap.level_anchor_50, R.mipmap.level_anchor_51, R.mipmap.level_anchor_52, R.mipmap.level_anchor_53, R.mipmap.level_anchor_54, R.mipmap.level_anchor_55, R.mipmap.level_anchor_56,
            R.mipmap.level_anchor_57, R.mipmap.level_anchor_58, R.mipmap.level_anchor_59, R.mipmap.level_anchor_60, R.mipmap.level_anchor_61, R.mipmap.level_anchor_62, R.mipmap.level_anchor_63,
            R.mipmap.level_anchor_64, R.mipmap.level_anchor_65, R.mipmap.level_anchor_66, R.mipmap.level_anchor_67, R.mipmap.level_anchor_68, R.mipmap.level_anchor_69, R.mipmap.level_anchor_70,
            R.mipmap.level_anchor_71, R.mipmap.level_anchor_72, R.mipmap.level_anchor_73, R.mipmap.level_anchor_74, R.mipmap.level_anchor_75, R.mipmap.level_anchor_76, R.mipmap.level_anchor_77,
            R.mipmap.level_anchor_78, R.mipmap.level_anchor_79
    };

    /**
     * Fifteen entries, where index i holds level_anchor_badge_(i+1), so index 14 is
     * level_anchor_badge_15. The same index is meant to work in liveAnchorBgLevelResId, so both
     * arrays must grow or shrink together.
     */
    public static int liveAnchorLevelResId[] = {
            R.mipmap.level_anchor_badge_1,
            R.mipmap.level_anchor_badge_2,
            R.mipmap.level_anchor_badge_3,
            R.mipmap.level_anchor_badge_4,
            R.mipmap.level_anchor_badge_5,
            R.mipmap.level_anchor_badge_6,
            R.mipmap.level_anchor_badge_7,
            R.mipmap.level_anchor_badge_8,
            R.mipmap.level_anchor_badge_9,
            R.mipmap.level_anchor_badge_10,
            R.mipmap.level_anchor_badge_11,
            R.mipmap.level_anchor_badge_12,
            R.mipmap.level_anchor_badge_13,
            R.mipmap.level_anchor_badge_14,
            R.mipmap.level_anchor_badge_15,
    };

    /**
     * 15 entries. Keep the length equal to liveAnchorLevelResId. There is no
     * level_anchor_badge_bg_14, so entry 14 is level_anchor_badge_14 itself.
     */
    public static int liveAnchorBgLevelResId[] = {
            R.mipmap.level_anchor_badge_bg_1,
            R.mipmap.level_anchor_badge_bg_2,
            R.mipmap.level_anchor_badge_bg_3,
            R.mipmap.level_anchor_badge_bg_4,
            R.mipmap.level_anchor_badge_bg_5,
            R.mipmap.level_anchor_badge_bg_6,
            R.mipmap.level_anchor_badge_bg_7,
            R.mipmap.level_anchor_badge_bg_8,
            R.mipmap.level_anchor_badge_bg_9,
            R.mipmap.level_anchor_badge_bg_10,
            R.mipmap.level_anchor_badge_bg_11,
            R.mipmap.level_anchor_badge_bg_12,
            R.mipmap.level_anchor_badge_bg_13,
            R.mipmap.level_anchor_badge_14,
            R.mipmap.level_anchor_badge_bg_15
    };
}
