/*
 * Opens a song's page from the music disc of a feed video and checks the page and its two actions.
 * The author's two videos both carry music id 1, and a second account watches the feed. Tapping
 * the disc of the top row opens the song page, which should show the song's name, a usage count of
 * two and both videos. The collect button should put music 1 into that user's collection on the
 * backend. The join button should open the recorder with the music id and a local copy of the
 * eight-byte track.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MusicDetailActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import standin.backend.Backend;

/** The music disc of a feed video opens the song's page: videos using it, collecting it, shooting with it. */
public class MusicPageTest extends VideoJobTest {

    @Test
    public void musicDiscListsItsVideosCollectsItAndShootsWithIt() throws Exception {
        String author = register("13900000371");
        // Both videos share music id 1, so the song page counts two users ("2 人使用") and lists two
        // videos.
        video(author, "配乐一").musicId = "1";
        Backend.Video newest = video(author, "配乐二");
        newest.musicId = "1";
        // The viewer is a different account from the author.
        signIn("13900000372");
        // Eight bytes are served here; the final assertion reads eight bytes back from bgm_path,
        // which shows the track was copied whole.
        ShortVideoJobTest.serverFile("music_1.mp3", new byte[]{1, 2, 3, 4, 5, 6, 7, 8});

        MainActivity main = open(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.recyclerView_full);
        // The newest video's play count reaching 1 shows the feed has started on it, and only then
        // is the top row tapped.
        assertTrue(waitFor(() -> newest.plays == 1));
        tap(feed.getChildAt(0).findViewById(R.id.rl_music));
        Intent next = nextScreen(main);
        assertEquals(MusicDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity music = follow(next);
        // Waits for the page to load the song's name before the count and the list are checked.
        assertTrue(waitFor(() -> "晨光".contentEquals(((TextView) music.findViewById(R.id.tv_musicname)).getText())));
        assertEquals("2 人使用", ((TextView) music.findViewById(R.id.tv_player)).getText().toString());
        RecyclerView videos = music.findViewById(R.id.recyclerView);
        assertTrue("both videos using it", waitFor(() -> videos.getAdapter().getItemCount() == 2));

        tap(music, R.id.tv_collect);
        assertTrue("collected", waitFor(() -> "已收藏".contentEquals(((TextView) music.findViewById(R.id.tv_collect)).getText())));
        // The check is made on the server's side: the signed-in user's own music collection must
        // hold a record with music_id "1".
        assertTrue(post(MyApplication.getInstance().getAccessToken(), "Collection.ownList", "type", "music")
                .getAsJsonArray("data").toString().contains("\"music_id\":\"1\""));

        tap(music, R.id.iv_join);
        Intent record = nextScreen(music);
        assertEquals(TCVideoRecordNewActivity.class.getName(), record.getComponent().getClassName());
        // The recorder must get the song as background music, both as its id and as a file path.
        assertEquals("1", record.getStringExtra("bgm_music_id"));
        assertEquals(8, Files.readAllBytes(new File(record.getStringExtra("bgm_path")).toPath()).length);
    }
}
