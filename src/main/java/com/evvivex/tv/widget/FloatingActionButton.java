/*
 * Slides the button down and back with a translationY animation, driven by the vertical scroll
 * deltas of a RecyclerView it listens to. mVisible holds the target state, so repeated events in
 * one direction start no new animation. Only the translation changes; the layout position stays
 * the same.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Floating button that slides out of view while its attached list scrolls down and comes back
 * when the list scrolls up.
 */
public class FloatingActionButton extends AppCompatImageButton {

    private static final int ANIMATION_DURATION = 200;
    /**
     * Scroll distance in pixels that is ignored, so small jitters do not toggle the button.
     */
    private static final int SCROLL_THRESHOLD = 8;

    private boolean mVisible = true;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is the vertical scroll since the last callback, positive when the list
                // scrolls down. Deltas from -8 to 8 px change nothing.
                if (dy > SCROLL_THRESHOLD) {
                    hide();
                } else if (dy < -SCROLL_THRESHOLD) {
                    show();
                }
            }
        });
    }

    public void show() {
        toggle(true);
    }

    public void hide() {
        toggle(false);
    }

    private void toggle(boolean visible) {
        // Returning early when the button is already in the target state keeps each scroll event
        // from restarting the animation.
        if (mVisible == visible) {
            return;
        }
        mVisible = visible;
        int marginBottom = 0;
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
        }
        // Hiding moves the button down by its height plus its bottom margin, for example 56 + 16 =
        // 72 px, which takes it clear of the bottom when it sits at its parent's bottom edge.
        float translationY = visible ? 0 : getHeight() + marginBottom;
        animate().translationY(translationY).setDuration(ANIMATION_DURATION).start();
    }
}
