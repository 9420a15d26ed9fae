package com.evvivex.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * MipmapRes names its level badges by R.mipmap field and the @OnClick lists of the live screens
 * name views by number; public.xml pins those ids, so the level badges and the clicked views are
 * the app's own resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LevelImagesTest {

    @Test
    public void everyLevelTableEntryIsAMipmapThatLoads() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int[][] tables = {MipmapRes.LevelImg, MipmapRes.LevelResId, MipmapRes.LevelBgResId,
                MipmapRes.liveAnchorLevelImg, MipmapRes.liveAnchorLevelResId, MipmapRes.liveAnchorBgLevelResId};
        for (int[] table : tables) {
            for (int id : table) {
                assertEquals("mipmap", res.getResourceTypeName(id));
                assertNotNull(res.getDrawable(id, null));
            }
        }
        assertEquals("level_user_5", res.getResourceEntryName(LiveUtils.getLevelRes("5")));
        assertEquals("level_anchor_1", res.getResourceEntryName(LiveUtils.getLiveLevelRes("0")));
    }

    @Test
    public void theClickListsLiteralIdsAreTheLiveScreensViews() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // MovieLiveActivityBase @OnClick({2131297231, 2131299394, 2131297235, 2131297316, 2131298931})
        assertEquals("iv_live_more", res.getResourceEntryName(2131297231));
        assertEquals("vtn_danMu", res.getResourceEntryName(2131299394));
        assertEquals("iv_live_head", res.getResourceEntryName(2131297235));
        assertEquals("iv_shou", res.getResourceEntryName(2131297316));
        assertEquals("tv_cacheChat", res.getResourceEntryName(2131298931));
        // PublishActivity @OnClick({..., 2131298779})
        assertEquals("text_publish", res.getResourceEntryName(2131298779));
    }
}
