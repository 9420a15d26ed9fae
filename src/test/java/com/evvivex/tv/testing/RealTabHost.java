package com.evvivex.tv.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric: the default shadow keeps added tabs in a list and
 * puts no indicator into the TabWidget, where the main screen looks its tabs up (robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Its tab specs too keep their indicators and contents. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
