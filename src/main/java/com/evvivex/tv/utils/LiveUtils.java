/*
 * Maps grade and sex values, given as strings and turned into ints by StringUtils, to drawable
 * resource ids from MipmapRes or R.mipmap. Two methods index a per-level image table directly and
 * cap at index 80. Four others pick from band tables of nine or fifteen entries by range checks,
 * and one resolves a mipmap by name at runtime. Each user and live-anchor pair shares its index
 * logic and differs only in the table it reads.
 */
package com.evvivex.tv.utils;

import android.content.Context;

import com.evvivex.tv.R;

/**
 * 关于主播的工具类
 */

public class LiveUtils {

    /**
     * 获取等级资源
     */
    public static int getLevelRes(String mGrade) {
        // Grades 1 to 80 map to index grade minus one, 0 also maps to index 0, and 81 or above
        // reuse index 80. For example, "5" gives index 4 and "99" gives 80, so the table needs at
        // least 81 entries.
        int m = StringUtils.getInsatance().toInt(mGrade);
        if (m < 81) {
            if (m == 0) {
                m = 0;
            } else {
                m = m - 1;
            }
            return MipmapRes.LevelImg[m];
        } else {
            return MipmapRes.LevelImg[80];
        }
    }

    /**
     * 获取直播间等级资源
     */
    public static int getLiveLevelRes(String mGrade) {
        // Same indexing as getLevelRes, but into the live-room anchor table: "0" and "1" both give
        // index 0.
        int m = StringUtils.getInsatance().toInt(mGrade);
        if (m < 81) {
            if (m == 0) {
                m = 0;
            } else {
                m = m - 1;
            }
            return MipmapRes.liveAnchorLevelImg[m];
        } else {
            return MipmapRes.liveAnchorLevelImg[80];
        }
    }

    /**
     * 获取性别资源图片
     */
    public static int getSexRes(String PicName) {
        int m = StringUtils.getInsatance().toInt(PicName);
        if (m == 1) { // 1代表性别是男 0代表未知 其余为女
            return (R.mipmap.male);
        } else if ((m) == 0) {
            return (R.mipmap.unkown);
        } else {
            return (R.mipmap.female);
        }

    }

    /**
     * 通过名字获取ID,本地化图片资源
     */
    public static int getDrawResourceID(Context context, String name) {
        // getIdentifier looks the name up among this package's mipmap resources at runtime and
        // returns 0 when nothing matches.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static int getLevelResId(String mGrade) {
        int m = StringUtils.getInsatance().toInt(mGrade);
        // Nine uneven bands: 1–6, 7–10, 11–15, 16–20, 21–26, 27–33, 34–40, 41–50 and everything
        // else. Index 8 catches both grades above 50 and grades below 1, so "0" and "60" get the
        // same id; "12" falls in 11–15, which is index 2.
        if (m >= 1 && m <= 6) {
            return MipmapRes.LevelResId[0];
        } else if (m >= 7 && m <= 10) {
            return MipmapRes.LevelResId[1];
        } else if (m >= 11 && m <= 15) {
            return MipmapRes.LevelResId[2];
        } else if (m >= 16 && m <= 20) {
            return MipmapRes.LevelResId[3];
        } else if (m >= 21 && m <= 26) {
            return MipmapRes.LevelResId[4];
        } else if (m >= 27 && m <= 33) {
            return MipmapRes.LevelResId[5];
        } else if (m >= 34 && m <= 40) {
            return MipmapRes.LevelResId[6];
        } else if (m >= 41 && m <= 50) {
            return MipmapRes.LevelResId[7];
        } else {
            return MipmapRes.LevelResId[8];
        }
    }

    /**
     * Uses exactly the bands of getLevelResId, so a grade's icon and its background come from the
     * same index.
     */
    public static int getLevelBgResId(String mGrade) {
        int m = StringUtils.getInsatance().toInt(mGrade);
        if (m >= 1 && m <= 6) {
            return MipmapRes.LevelBgResId[0];
        } else if (m >= 7 && m <= 10) {
            return MipmapRes.LevelBgResId[1];
        } else if (m >= 11 && m <= 15) {
            return MipmapRes.LevelBgResId[2];
        } else if (m >= 16 && m <= 20) {
            return MipmapRes.LevelBgResId[3];
        } else if (m >= 21 && m <= 26) {
            return MipmapRes.LevelBgResId[4];
        } else if (m >= 27 && m <= 33) {
            return MipmapRes.LevelBgResId[5];
        } else if (m >= 34 && m <= 40) {
            return MipmapRes.LevelBgResId[6];
        } else if (m >= 41 && m <= 50) {
            return MipmapRes.LevelBgResId[7];
        } else {
            return MipmapRes.LevelBgResId[8];
        }
    }

    /**
     * 获取直播间等级ID
     */
    public static int getLiveLevelResId(String mGrade) {
        int m = StringUtils.getInsatance().toInt(mGrade);
        // Fifteen bands, mostly five grades wide, but 51–57 and 58–65 are wider; anything outside
        // 1–75, including 0, falls to index 14. For example, "23" is in 21–25 (index 4) and "60"
        // is in 58–65 (index 11).
        if (m >= 1 && m <= 5) {
            return MipmapRes.liveAnchorLevelResId[0];
        } else if (m >= 6 && m <= 10) {
            return MipmapRes.liveAnchorLevelResId[1];
        } else if (m >= 11 && m <= 15) {
            return MipmapRes.liveAnchorLevelResId[2];
        } else if (m >= 16 && m <= 20) {
            return MipmapRes.liveAnchorLevelResId[3];
        } else if (m >= 21 && m <= 25) {
            return MipmapRes.liveAnchorLevelResId[4];
        } else if (m >= 26 && m <= 30) {
            return MipmapRes.liveAnchorLevelResId[5];
        } else if (m >= 31 && m <= 35) {
            return MipmapRes.liveAnchorLevelResId[6];
        } else if (m >= 36 && m <= 40) {
            return MipmapRes.liveAnchorLevelResId[7];
        } else if (m >= 41 && m <= 45) {
            return MipmapRes.liveAnchorLevelResId[8];
        } else if (m >= 46 && m <= 50) {
            return MipmapRes.liveAnchorLevelResId[9];
        } else if (m >= 51 && m <= 57) {
            return MipmapRes.liveAnchorLevelResId[10];
        } else if (m >= 58 && m <= 65) {
            return MipmapRes.liveAnchorLevelResId[11];
        } else if (m >= 66 && m <= 70) {
            return MipmapRes.liveAnchorLevelResId[12];
        } else if (m >= 71 && m <= 75) {
            return MipmapRes.liveAnchorLevelResId[13];
        } else {
            return MipmapRes.liveAnchorLevelResId[14];
        }
    }

    /**
     * Mirrors getLiveLevelResId band for band, so the background index matches the icon index for
     * the same grade.
     */
    public static int getLiveLevelBgResId(String mGrade) {
        int m = StringUtils.getInsatance().toInt(mGrade);
        if (m >= 1 && m <= 5) {
            return MipmapRes.liveAnchorBgLevelResId[0];
        } else if (m >= 6 && m <= 10) {
            return MipmapRes.liveAnchorBgLevelResId[1];
        } else if (m >= 11 && m <= 15) {
            return MipmapRes.liveAnchorBgLevelResId[2];
        } else if (m >= 16 && m <= 20) {
            return MipmapRes.liveAnchorBgLevelResId[3];
        } else if (m >= 21 && m <= 25) {
            return MipmapRes.liveAnchorBgLevelResId[4];
        } else if (m >= 26 && m <= 30) {
            return MipmapRes.liveAnchorBgLevelResId[5];
        } else if (m >= 31 && m <= 35) {
            return MipmapRes.liveAnchorBgLevelResId[6];
        } else if (m >= 36 && m <= 40) {
            return MipmapRes.liveAnchorBgLevelResId[7];
        } else if (m >= 41 && m <= 45) {
            return MipmapRes.liveAnchorBgLevelResId[8];
        } else if (m >= 46 && m <= 50) {
            return MipmapRes.liveAnchorBgLevelResId[9];
        } else if (m >= 51 && m <= 57) {
            return MipmapRes.liveAnchorBgLevelResId[10];
        } else if (m >= 58 && m <= 65) {
            return MipmapRes.liveAnchorBgLevelResId[11];
        } else if (m >= 66 && m <= 70) {
            return MipmapRes.liveAnchorBgLevelResId[12];
        } else if (m >= 71 && m <= 75) {
            return MipmapRes.liveAnchorBgLevelResId[13];
        } else {
            return MipmapRes.liveAnchorBgLevelResId[14];
        }
    }
}
