/*
 * Checks with Robolectric that a right-mode SlideMenuLayout opens its menu on toggleRightSlide,
 * scrolled to 800 of a 1000-pixel width. It also checks that a tap on the strip of content left
 * visible closes the menu, while a tap on the menu leaves it open. setUp puts two child views into
 * a 1000×2000 activity and records each slide change, and settle lets posted scroll work run
 * before the asserts.
 */
package com.evvivex.tv.widget.slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The main screen's right menu: opened by the "open" message, closed by a tap beside it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideMenuLayoutTest {

    private SlideMenuLayout layout;
    /**
     * Each onSlideChanged call appends its rightOpen flag in order, so one open and then one close
     * gives [true, false].
     */
    private final List<Boolean> rightStates = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SlideMenuLayout(activity);
        layout.addView(new View(activity));
        layout.addView(new View(activity));
        // The fixed 1000-pixel width is what produces the scrollX of 800 expected below.
        activity.setContentView(layout, new ViewGroup.LayoutParams(1000, 2000));
        layout.setSlideMode(SlideMenuLayout.SLIDE_MODE_RIGHT);
        layout.setAllowTogging(true);
        layout.addOnSlideChangedListener((menuLayout, opened, rightOpen) -> rightStates.add(rightOpen));
        // Runs the first layout pass before any test toggles the menu.
        ShadowLooper.idleMainLooper();
    }

    private void settle() {
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void toggleOpensTheRightMenuAndATapOnTheContentClosesIt() {
        layout.toggleRightSlide();
        settle();
        assertTrue(layout.isRightSlideOpen());
        // The menu takes 80% of the width; the content stays visible in the rest.
        assertEquals(800, layout.getScrollX());

        long now = SystemClock.uptimeMillis();
        // With scrollX at 800 the menu covers screen x 200 to 1000, so x=100 falls in the
        // 200-pixel strip of content beside it.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 500, 0);
        layout.dispatchTouchEvent(down);
        layout.dispatchTouchEvent(up);
        settle();

        assertFalse(layout.isRightSlideOpen());
        assertEquals(0, layout.getScrollX());
        // Exactly two callbacks, the toggle's open and the tap's close; an extra or repeated event
        // would change this count.
        assertEquals(2, rightStates.size());
        assertTrue(rightStates.get(0));
        assertFalse(rightStates.get(1));
    }

    @Test
    public void aTapOnTheOpenMenuItselfLeavesItOpen() {
        layout.toggleRightSlide();
        settle();
        long now = SystemClock.uptimeMillis();
        // x=900 lies inside the menu's screen range of 200 to 1000, so this tap is on the menu
        // itself.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 900, 500, 0));
        settle();
        assertTrue(layout.isRightSlideOpen());
    }
}
