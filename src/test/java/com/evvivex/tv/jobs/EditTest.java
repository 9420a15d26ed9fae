/*
 * Walks the video editor that opens after a clip is recorded. The effects screen applies one
 * motion effect by pressing and releasing its button, and the sticker screen adds one sticker. The
 * cover screen returns a cover file, and the next step starts the publish action with the edited
 * video and that cover. Each sub-screen is reached from the editor's started intent and closed by
 * its done button. The cover result is handed back to the editor by hand, and the publish step
 * depends on it.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.videoediter.R;
import com.tencent.liteav.demo.videoediter.TCVideoEffectActivity;
import com.tencent.liteav.demo.videoediter.paster.TCPasterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/** Edit a recorded video: a motion effect, a sticker and a cover, then on to publishing. */
public class EditTest extends ShortVideoJobTest {

    @Test
    public void effectStickerAndCoverAreKeptAndNextStepOpensPublishWithTheCover() throws Exception {
        signIn("13800000039");
        // recordVideo(6) answers the intent that opens the editor, which carries the recorded
        // file's path under key_video_editer_path.
        Intent toEditor = recordVideo(6);
        String recorded = toEditor.getStringExtra("key_video_editer_path");
        // The camera stand-in records no pictures: the frame a device would decode is given here.
        ShadowMediaMetadataRetriever.addFrame(recorded, 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        Activity editor = follow(toEditor);

        tap(editor, R.id.ll_record_effects);
        Activity effects = follow(nextScreen(editor));
        assertEquals(TCVideoEffectActivity.class, effects.getClass());
        View soulOut = effects.findViewById(R.id.tv_effect_soul_out);
        // The effect runs while the button is held: a down event, 300 ms of idle time, then an up
        // event. After that, the marks line must start with the effect's name.
        soulOut.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(300);
        soulOut.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        String marks = ((TextView) effects.findViewById(R.id.tv_effect_marks)).getText().toString();
        assertTrue(marks, marks.startsWith("灵魂出窍 "));
        tap(effects, R.id.tv_effect_done);

        tap(editor, R.id.ll_tags);
        Activity stickers = follow(nextScreen(editor));
        assertEquals(TCPasterActivity.class, stickers.getClass());
        tap(stickers, R.id.iv_paster_heart);
        // One tap on the heart sticker must count exactly one sticker.
        assertEquals("已添加 1 个贴纸", ((TextView) stickers.findViewById(R.id.tv_paster_count)).getText().toString());
        tap(stickers, R.id.tv_paster_done);

        tap(editor, R.id.ll_record_cover);
        // The cover screen is started for a result, so its intent comes from the
        // started-for-result record rather than from nextScreen.
        Intent toCover = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity cover = follow(toCover);
        assertTrue("the frame shows", waitFor(() -> ((android.widget.ImageView) cover.findViewById(R.id.iv_cover_preview)).getDrawable() != null));
        tap(cover, R.id.tv_cover_done);
        Intent chosen = shadowOf(cover).getResultIntent();
        assertTrue(new File(chosen.getStringExtra("coverPath")).isFile());
        // The cover screen's result code and intent are delivered back to the editor, which must
        // keep coverPath for the publish step.
        shadowOf(editor).receiveResult(toCover, shadowOf(cover).getResultCode(), chosen);

        tap(editor, R.id.ll_music_choice);
        // Music choice is only checked to start its action, and no result is returned for it.
        assertEquals("com.evvivex.choosemusic", shadowOf(editor).getNextStartedActivityForResult().intent.getAction());

        tap(editor, R.id.text_next_step);
        Intent publish = nextScreen(editor);
        // The publish screen is reached by its action string. The edited file must exist, the
        // cover path must be the chosen one, and the editor must be finishing.
        assertEquals("com.evvivex.publishActivity", publish.getAction());
        assertTrue(new File(publish.getStringExtra("mVideoPath")).isFile());
        assertEquals(chosen.getStringExtra("coverPath"), publish.getStringExtra("mCoverImagePath"));
        assertTrue(editor.isFinishing());
    }
}
