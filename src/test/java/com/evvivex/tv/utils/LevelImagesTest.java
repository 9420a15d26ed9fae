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
 * MipmapRes and the @OnClick lists of the live screens name resources by R field; public.xml pins
 * the ids behind those names, so the level badges and the clicked views are the app's own
 * resources.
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
    public void theClickListsIdsAreTheLiveScreensViews() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // MovieLiveActivityBase @OnClick({R.id.iv_live_more, R.id.vtn_danMu, R.id.iv_live_head, R.id.iv_shou, R.id.tv_cacheChat})
        assertEquals("iv_live_more", res.getResourceEntryName(2131297231));
        assertEquals("vtn_danMu", res.getResourceEntryName(2131299394));
        assertEquals("iv_live_head", res.getResourceEntryName(2131297235));
        assertEquals("iv_shou", res.getResourceEntryName(2131297316));
        assertEquals("tv_cacheChat", res.getResourceEntryName(2131298931));
        // PublishActivity @OnClick({..., R.id.text_publish, ...})
        assertEquals("text_publish", res.getResourceEntryName(2131298779));
    }
}
