package com.faceunity;

import com.faceunity.entity.Effect;
import com.faceunity.entity.Filter;

/**
 * What the beauty and sticker panels tell the beauty renderer. Levels run from 0 to 1.
 */
public interface OnFUControlListener {

    /**
     * @param effect the sticker to show; one with an empty bundle name removes the sticker
     */
    void onEffectSelected(Effect effect);

    /**
     * @param time ms into the music of a music sticker
     */
    void onMusicFilterTime(int time);

    void onFilterNameSelected(Filter filter);

    void onFilterLevelSelected(float level);

    void onColorLevelSelected(float level);     // 美白

    void onBlurLevelSelected(float level);      // 磨皮

    void onRedLevelSelected(float level);       // 红润

    void onEyeEnlargeSelected(float level);     // 大眼

    void onCheekThinningSelected(float level);  // 瘦脸

    void onIntensityChinSelected(float level);  // 下巴

    void onIntensityForeheadSelected(float level); // 额头

    void onIntensityNoseSelected(float level);  // 瘦鼻
}
