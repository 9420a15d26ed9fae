/*
 * Reacts to the lyric view's controls while a song plays over the stream, and keeps the activity's
 * mIsPlaying flag in step with the view. Ending a song and replaying one are each confirmed
 * through SongAgainDialog. Ending releases the MediaPlayerUtils player, hides the lyric view, sets
 * mIsMusicReset, stops the pusher's background music and removes any download task. Replaying
 * hands the pusher and mMusicLink back to the lyric view. A sound-effect click first takes a
 * pusher snapshot, so the effect dialog receives the current frame.
 */
package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evvivex.tv.ui.fragment.dialog.SongAgainDialog;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.view.RecordLrcView;

class StartLiveLrcControllerListener implements RecordLrcView.LrcControllerListener {
    final StartLiveActivity activity;

    StartLiveLrcControllerListener(StartLiveActivity activity) {
        this.activity = activity;
    }

    public void isPlaying(boolean isPlaying) {
        activity.mIsPlaying = isPlaying;
    }

    public void onClickSongEnd() {
        final SongAgainDialog dialog = new SongAgainDialog();
        Bundle bundle = new Bundle();
        // The dialog's "type" argument is 1 for the end-song confirmation and 0 for the replay
        // confirmation below.
        bundle.putInt("type", 1);
        dialog.setArguments(bundle);
        dialog.setAgainListener(() -> {
            MediaPlayerUtils.getInstance().release();
            if (activity.mRecordLrcView != null) {
                activity.mRecordLrcView.setVisibility(View.GONE);
                activity.mRecordLrcView.isPlaying(false);
            }
            activity.mIsMusicReset = true;
            activity.mLivePusher.stopBGM();
            if (activity.mDownloadTask != null) {
                activity.mDownloadTask.remove();
            }
            dialog.dismiss();
        });
        // The dialog was just created and has not been added, so isAdded() is false here and the
        // show branch runs.
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(activity.getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
        }
    }

    public void onClickSoundEffect() {
        activity.mLivePusher.snapshot(new StartLiveLrcSnapshotListener(this));
    }

    public void onClickSongAgain() {
        final SongAgainDialog dialog = new SongAgainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        dialog.setArguments(bundle);
        dialog.setAgainListener(() -> {
            activity.mRecordLrcView.setTXLivePusher(activity.mLivePusher, activity.mMusicLink);
            dialog.dismiss();
        });
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(activity.getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
        }
    }

    public void onClickLrcError() {
        activity.musicLrcReport();
    }

    /**
     * Only hides the lyric view; unlike the confirmed end, it does not release the player or stop
     * background music.
     */
    public void playFinish() {
        if (activity.mRecordLrcView != null) {
            activity.mRecordLrcView.setVisibility(View.GONE);
        }
    }
}
