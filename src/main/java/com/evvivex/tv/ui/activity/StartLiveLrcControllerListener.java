package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evvivex.tv.ui.fragment.dialog.SongAgainDialog;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.view.RecordLrcView;

/**
 * Callbacks from the lyric view. mIsPlaying mirrors the view's playback state.
 */
class StartLiveLrcControllerListener implements RecordLrcView.LrcControllerListener {
    final StartLiveActivity this$0;

    StartLiveLrcControllerListener(StartLiveActivity startLiveActivity) {
        this.this$0 = startLiveActivity;
    }

    public void isPlaying(boolean z) {
        this.this$0.mIsPlaying = z;
    }

    /**
     * Type 1 selects the end-song form of the shared dialog. Confirming it stops the music
     * completely.
     */
    public void onClickSongEnd() {
        final SongAgainDialog dialog = new SongAgainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        dialog.setArguments(bundle);
        dialog.setAgainListener(() -> {
            // Teardown order is: release the local player, hide and stop the lyrics, flag the
            // reset, stop the pushed BGM, then drop any pending download.
            MediaPlayerUtils.getInstance().release();
            if (StartLiveLrcControllerListener.this.this$0.mRecordLrcView != null) {
                StartLiveLrcControllerListener.this.this$0.mRecordLrcView.setVisibility(View.GONE);
                StartLiveLrcControllerListener.this.this$0.mRecordLrcView.isPlaying(false);
            }
            StartLiveLrcControllerListener.this.this$0.mIsMusicReset = true;
            StartLiveLrcControllerListener.this.this$0.mLivePusher.stopBGM();
            if (StartLiveLrcControllerListener.this.this$0.mDownloadTask != null) {
                StartLiveLrcControllerListener.this.this$0.mDownloadTask.remove();
            }
            dialog.dismiss();
        });
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(StartLiveLrcControllerListener.this.this$0.getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
        }
    }

    public void onClickSoundEffect() {
        // The sound-effect dialog opens from the snapshot callback, not here.
        this.this$0.mLivePusher.snapshot(new StartLiveLrcSnapshotListener(this));
    }

    public void onClickSongAgain() {
        // Type 0 selects the replay form of the same dialog.
        final SongAgainDialog dialog = new SongAgainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        dialog.setArguments(bundle);
        dialog.setAgainListener(() -> {
            // Rebinding the pusher with the stored music link restarts the same song.
            StartLiveLrcControllerListener.this.this$0.mRecordLrcView.setTXLivePusher(StartLiveLrcControllerListener.this.this$0.mLivePusher, StartLiveLrcControllerListener.this.this$0.mMusicLink);
            dialog.dismiss();
        });
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(StartLiveLrcControllerListener.this.this$0.getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
        }
    }

    public void onClickLrcError() {
        this.this$0.musicLrcReport();
    }

    public void playFinish() {
        if (this.this$0.mRecordLrcView != null) {
            this.this$0.mRecordLrcView.setVisibility(View.GONE);
        }
    }
}
