package com.evvivex.tv.event;

/**
 * The screen capture ended; state tells whether a picture was taken.
 */
public class startShotFinishScreen {

    private final boolean state;

    public startShotFinishScreen(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
