/*
 * Maps AppBarLayout offset callbacks to three states and calls the abstract onStateChanged only
 * when the state changes, so subclasses get one call per transition.
 */
package com.evvivex.tv.event;

import android.support.design.widget.AppBarLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.utils.TLog;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        IDLE//中间状态
    }

    /**
     * Starts as IDLE, so a first offset in the middle range produces no callback, while a first
     * offset of 0 or a full collapse does.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, verticalOffset);
            }
            mCurrentState = State.IDLE;

        }
        TLog.error("=================>verticalOffset:"+verticalOffset+",Height:"+(appBarLayout.getHeight() - SizeUtils.dp2px(88)));
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);

}
