// Stand-in for GravitySnapHelper 1.x (com.github.rubensousa.gravitysnaphelper), not served: holds the listener
// type of the snap helpers (the app's own com.evvivex.tv.utils.GravitySnapHelper is the one it builds).
package com.github.rubensousa.gravitysnaphelper;

public final class GravitySnapHelper {
    private GravitySnapHelper() {
    }

    /** Told the adapter position an item snapped to, once per new position. */
    public interface SnapListener {
        void onSnap(int position);
    }
}
