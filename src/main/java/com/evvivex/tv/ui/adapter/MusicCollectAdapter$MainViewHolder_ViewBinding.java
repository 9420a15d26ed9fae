/*
 * Connects the views of one collected-music row to the fields of
 * MusicCollectAdapter.MainViewHolder and later clears them. The constructor looks up each of the
 * seven views by id inside the row's root view and stores it on the holder, and unbind sets the
 * same fields back to null. A binding serves one holder, and unbind can succeed only once.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MusicCollectAdapter$MainViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; set to null in unbind so that a second unbind can be detected.
     */
    private MusicCollectAdapter.MainViewHolder target;

    @UiThread
    public MusicCollectAdapter$MainViewHolder_ViewBinding(MusicCollectAdapter.MainViewHolder target, View source) {
        this.target = target;

        target.mMusiceIv = Utils.findRequiredViewAsType(source, R.id.music_iv, "field 'mMusiceIv'", ImageView.class);
        target.mMusicPlayState = Utils.findRequiredViewAsType(source, R.id.music_play_state, "field 'mMusicPlayState'", ImageView.class);
        target.mMusicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'mMusicName'", TextView.class);
        target.mMusicAuthor = Utils.findRequiredViewAsType(source, R.id.music_author, "field 'mMusicAuthor'", TextView.class);
        target.mll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mll'", LinearLayout.class);
        target.mIvZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'mIvZan'", ImageView.class);
        target.mIvUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'mIvUse'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicCollectAdapter.MainViewHolder target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMusiceIv = null;
        target.mMusicPlayState = null;
        target.mMusicName = null;
        target.mMusicAuthor = null;
        target.mll = null;
        target.mIvZan = null;
        target.mIvUse = null;
    }
}
