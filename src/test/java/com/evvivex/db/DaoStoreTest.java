/*
 * Checks the greenDAO store behind mb.db in two ways. The first test writes rows to six entity
 * tables through one session, then opens a second session over the same database file and checks
 * that each column it wrote comes back. The second test works through the GiftResourcesManager
 * singleton instead: it adds packs, looks them up by gift id, marks one finished, deletes one, and
 * checks the counts after each step. Because the manager is a singleton, its state can outlive a
 * single test, so the second test first empties whatever the manager already holds.
 */
package com.evvivex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evvivex.tv.entity.MusicSingSearchHistory;
import com.evvivex.tv.entity.VideoWatch;
import com.evvivex.tv.entity.response.MusicSearchHistory;
import com.evvivex.tv.entity.response.SearchHistory;
import com.evvivex.videoupload.uploadmodule.VideoUpload;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The greenDAO store in mb.db, opened the way DbUploadUtil and DbDownUtil open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoStoreTest {

    /**
     * Each call builds a new helper and DaoMaster over the database named mb.db. Two calls
     * therefore share the same tables but return sessions with separate caches, and the read-back
     * below depends on that.
     */
    private DaoSession openSession() {
        Application app = RuntimeEnvironment.getApplication();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, "mb.db");
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void everyTableStoresARowAndReadsItBack() {
        DaoSession session = openSession();
        // The id is passed as null. The VideoDown inserted next is compared by id after reading,
        // which relies on insert writing the assigned key back into the inserted object.
        session.getGiftResourcesDao().insert(new GiftResources(null, "7", "http://gift/7.zip", "1024", 0));
        VideoDown down = new VideoDown(null, "v9", "title", "cover", "/sd/v9.mp4", "00:15", "2.0M", 100, true);
        session.getVideoDownDao().insert(down);
        SearchHistory search = new SearchHistory();
        search.setName("dance");
        // DaoSession.insert picks the DAO from the entity's class, so this row and the next land
        // in their own tables just as the typed DAO calls do.
        session.insert(search);
        MusicSearchHistory music = new MusicSearchHistory();
        music.setName("song");
        session.insert(music);
        MusicSingSearchHistory sing = new MusicSingSearchHistory();
        sing.setName("karaoke");
        session.getMusicSingSearchHistoryDao().insert(sing);
        // Both rows use the key 42. The second insertOrReplace overwrites the first, so the query
        // below must find one row holding "25" and upload status 1, not the "12" and 0 written
        // first.
        session.getVideoWatchDao().insertOrReplace(new VideoWatch(42L, "30", "1000", "12", 0));
        session.getVideoWatchDao().insertOrReplace(new VideoWatch(42L, "30", "1000", "25", 1));
        // The read-back assertions below pin which constructor position ends up in which column,
        // among them the state 2, the true local-save flag, the visibility 1 and the level 4.
        session.getVideoUploadDao().insert(new VideoUpload("sign", "1700000000000", "describe", "", "", "",
                "/sd/clip.mp4", "15", 2, "/sd/cover.jpg", "u1", "2", "dance", "u2, u3", true, 1, "m5",
                "park", "120.1", "30.2", "p6", 4));

        // A second session has an empty identity cache, so every value below comes from the table.
        DaoSession read = openSession();
        // unique() returns the single match or null, and greenDAO throws if more than one row
        // matches, so a stray duplicate gift id "7" would fail here.
        GiftResources gift = read.getGiftResourcesDao().queryBuilder()
                .where(GiftResourcesDao.Properties.Gift_id.eq("7")).unique();
        assertEquals("http://gift/7.zip", gift.getFile());
        assertEquals("1024", gift.getSize());
        assertEquals(0, gift.getStatus());

        VideoDown downRead = read.getVideoDownDao().queryBuilder()
                .where(VideoDownDao.Properties.Video_id.eq("v9")).unique();
        assertEquals(down.getId(), downRead.getId());
        assertEquals("/sd/v9.mp4", downRead.getVideopath());
        assertEquals("2.0M", downRead.getFilm_size());
        assertEquals(100, downRead.getProgress());
        assertTrue(downRead.getIsSelect());

        // get(0) assumes each of these tables held no rows before this test's insert.
        assertEquals("dance", read.getSearchHistoryDao().loadAll().get(0).getName());
        assertEquals("song", read.getMusicSearchHistoryDao().loadAll().get(0).getName());
        assertEquals("karaoke", read.getMusicSingSearchHistoryDao().loadAll().get(0).getName());

        // HomeVideoFragment looks rows up with the video id as a string.
        List<VideoWatch> watches = read.getVideoWatchDao().queryBuilder()
                .where(VideoWatchDao.Properties.Video_id.eq("42")).list();
        assertEquals(1, watches.size());
        assertEquals("25", watches.get(0).getSum_duration());
        assertEquals(1, watches.get(0).getUpload_status());

        VideoUpload upload = read.getVideoUploadDao().queryBuilder()
                .where(VideoUploadDao.Properties.User_id.eq("u1")).orderDesc(VideoUploadDao.Properties.Id).unique();
        assertEquals("sign", upload.getSign());
        assertEquals("/sd/clip.mp4", upload.getVideopath());
        assertEquals(2, upload.getMState());
        assertEquals("/sd/cover.jpg", upload.getCoverPath());
        assertEquals("u2, u3", upload.getFriends());
        assertTrue(upload.getSave_local());
        assertEquals(1, upload.getVisible());
        assertEquals("30.2", upload.getLat());
        assertEquals(4, upload.getRegeo_level());
    }

    @Test
    public void giftPacksAreFoundByIdAndCountedDoneOnceMarkedFinished() {
        Application app = RuntimeEnvironment.getApplication();
        GiftResourcesManager manager = GiftResourcesManager.getInstance();
        // the manager keeps the store it first opened: packs an earlier test's main screen synced are dropped
        for (GiftResources left : manager.queryGiftResourcesAll(app)) {
            manager.deleteGiftResources(app, left);
        }
        manager.addGiftResources(app, new GiftResources(null, "1", "http://gift/1.zip", "10", 0));
        manager.addGiftResources(app, new GiftResources(null, "2", "http://gift/2.zip", "20", 0));
        // An id never added gives null rather than throwing.
        assertNull(manager.unique(app, "3"));
        // Both packs were added with status 0, and neither counts as finished.
        assertEquals(0, manager.queryGiftResourcesFinish(app).size());

        GiftResources first = manager.unique(app, "1");
        // After this pack is set to status 2 and updated, the finished query returns exactly that
        // pack with gift id "1".
        first.setStatus(2);
        manager.updateGiftResources(app, first);
        assertEquals(1, manager.queryGiftResourcesFinish(app).size());
        assertEquals("1", manager.queryGiftResourcesFinish(app).get(0).getGift_id());

        // The pack is looked up again before deleting it, and only pack "1" is left afterwards.
        manager.deleteGiftResources(app, manager.unique(app, "2"));
        assertEquals(1, manager.queryGiftResourcesAll(app).size());
    }
}
