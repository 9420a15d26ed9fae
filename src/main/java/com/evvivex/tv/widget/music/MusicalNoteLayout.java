/*
 * Runs a self-reposting Runnable while the layout is attached and shown. Each run adds one note
 * ImageView and starts its AnimatorSet, and the animation's end listener removes that view.
 * updateRunning is the switch, called from the attach and visibility callbacks. It acts only when
 * the computed state differs from mRunning, and it cancels any pending post before starting a new
 * one so a single chain of posts exists.
 */
package com.evvivex.tv.widget.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvivex.tv.R;

/**
 * Floating music notes beside the spinning record of a video: while the layout is shown, a note
 * rises from its bottom-right corner every {@link #NOTE_INTERVAL} ms, drifting left, turning and
 * fading out, and is removed when its flight ends. Hiding the layout stops new notes.
 */
public class MusicalNoteLayout extends RelativeLayout {

    private static final long NOTE_INTERVAL = 900;
    private static final long NOTE_DURATION = 2700;

    private boolean mRunning;
    private final Runnable mAddNote = new Runnable() {
        @Override
        public void run() {
            // Reposts itself after each note; the chain ends when updateRunning or
            // onDetachedFromWindow removes it.
            addNote();
            postDelayed(this, NOTE_INTERVAL);
        }
    };

    public MusicalNoteLayout(Context context) {
        super(context);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addNote() {
        // Before the first layout the size is 0; that tick is skipped, but the runnable still
        // reposts.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final ImageView note = new ImageView(getContext());
        note.setImageResource(R.drawable.widget_music_note);
        // A note is a quarter of the smaller side and at least 1 px, so a 200x400 px layout gives
        // 50 px notes.
        int size = Math.max(1, Math.min(getWidth(), getHeight()) / 4);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(note, params);

        // The flight covers 80% of the free width leftwards and the full free height upwards. For
        // 200x400 and size 50, dx = -120 and dy = -350. X passes dx*0.3 at mid-flight, so the
        // drift starts slowly.
        float dx = -(getWidth() - size) * 0.8f;
        float dy = -(getHeight() - size);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(note, View.TRANSLATION_X, 0, dx * 0.3f, dx),
                ObjectAnimator.ofFloat(note, View.TRANSLATION_Y, 0, dy),
                ObjectAnimator.ofFloat(note, View.ALPHA, 0f, 1f, 0f),
                ObjectAnimator.ofFloat(note, View.ROTATION, 0f, 30f),
                ObjectAnimator.ofFloat(note, View.SCALE_X, 0.6f, 1.2f),
                ObjectAnimator.ofFloat(note, View.SCALE_Y, 0.6f, 1.2f));
        set.setDuration(NOTE_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(note);
            }
        });
        set.start();
    }

    private void updateRunning() {
        // isShown checks this view and every ancestor, so hiding a parent also stops the notes.
        boolean run = isAttachedToWindow() && isShown();
        if (run == mRunning) {
            return;
        }
        mRunning = run;
        removeCallbacks(mAddNote);
        if (run) {
            post(mAddNote);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mRunning is cleared directly so that on reattach updateRunning sees a change and
        // restarts the posts.
        mRunning = false;
        removeCallbacks(mAddNote);
    }
}
