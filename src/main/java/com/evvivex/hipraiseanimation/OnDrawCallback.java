package com.evvivex.hipraiseanimation;

/**
 * Told when a praise has finished its flight and is no longer drawn.
 */
public interface OnDrawCallback {
    void onFinish();
}
