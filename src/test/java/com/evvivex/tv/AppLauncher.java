/*
 * Drives the app from launch to its main screen under Robolectric and prints the visible texts of
 * every screen and dialog on the way. start() first starts StandInServer and publishes its URL in
 * a system property, grants the permissions, and builds SplashActivity. It then repeats one loop:
 * advance the main looper in small slices, accept any dialog that shows, and wait for the screen
 * to start another activity. When one is started, it builds that activity from the intent. If a
 * screen starts nothing for a while, it tries paging through a ViewPager to an enter button. The
 * server is stopped after the run.
 */
package com.evvivex.tv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInServer;

/**
 * Starts the app: the stand-in backend on this machine, then, under Robolectric, the manifest's
 * application and its launcher activity, and prints what each screen shows on the way to the main
 * screen. Run by the README's start command (not a test: surefire doesn't pick it up by name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @After
    public void stopServer() {
        // Runs even when start() throws, so the server started for one run never carries over into
        // the next.
        StandInServer.stop();
    }

    @Test
    public void start() throws Exception {
        // The URL is set before the first activity is built, so that it is already present when
        // the app starts up.
        System.setProperty("api.base.url", StandInServer.start(0));
        // The user grants what the app asks for at start (phone, storage, location).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() takes the activity through create, start and resume, so its startup work has
        // been posted before the polling begins.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most ten screen changes are followed, so a loop between screens still ends.
        for (int step = 0; step < 10; step++) {
            Intent next = null;
            // Each screen gets up to 100 polls, and every poll advances 200 ms of looper time, up
            // to 20 s in all. The short real sleep gives work on other threads time to post its
            // results.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                Thread.sleep(20);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // getLatestDialog can return a dialog that has already been dismissed, and
                // checking isShowing keeps the loop from clicking it again.
                if (dialog != null && dialog.isShowing()) {
                    // The user reads it and agrees.
                    View root = dialog.getWindow().getDecorView();
                    System.out.println("[" + screen.getClass().getSimpleName() + " dialog] " + texts(root));
                    View agree = find(root, "确定");
                    if (agree != null) {
                        agree.performClick();
                    }
                }
                // getNextStartedActivity consumes the intent it returns. On the main screen it is
                // not called, so the loop runs all 100 polls and then stops at the break below.
                next = screen instanceof MainActivity ? null : shadowOf(screen).getNextStartedActivity();
                // This runs once per screen, at the eleventh poll, after about 2.2 s of looper
                // time with nothing started; only then is the screen treated as a paged guide.
                if (next == null && i == 10) {
                    pageToTheEndAndEnter(screen);
                }
            }
            System.out.println("[" + screen.getClass().getSimpleName() + "] " + texts(screen.getWindow().getDecorView()));
            // The run ends when a screen starts nothing within its polls or when the main screen
            // is reached.
            if (next == null || screen instanceof MainActivity) break;
            System.out.println("  -> " + next.getComponent());
            // The intent is passed on, so the next activity receives the same extras it would get
            // in a normal launch.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** On a screen of pages (the first-run guide), the user swipes to the last and taps what appears there. */
    private static void pageToTheEndAndEnter(Activity screen) {
        // Returns quietly when the screen has no pager or no adapter.
        ViewPager pager = findPager(screen.getWindow().getDecorView());
        if (pager == null || pager.getAdapter() == null) return;
        // Paging starts at index 1 and moves without animation. The looper is idled after each
        // move so the new page's views exist before btn_enter is looked up.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            View enter = screen.findViewById(R.id.btn_enter);
            if (enter != null && enter.getVisibility() == View.VISIBLE) {
                System.out.println("[" + screen.getClass().getSimpleName() + "] page " + (page + 1) + ": enter");
                enter.performClick();
                return;
            }
        }
    }

    /**
     * Searches depth-first in pre-order and returns the first ViewPager it meets, or null.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Buttons are TextViews, so this finds buttons by label. contentEquals compares styled text by
     * its characters, and a match must be exact, not a substring.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Gives the non-empty texts in pre-order, which is how the printed screen lines are ordered.
     */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that isn't VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
