/*
 * Opens in-app web pages from the app's own menus and calls their JavaScript bridge object through
 * reflection, as page script would. The first test checks that the level page's URL carries the
 * signed-in user id. It also expects the bridge to return the user as JSON, show the recharge
 * dialog, and route an app link to the wallet. The second test loads an outside page in the same
 * web view and expects getUser, recharge and goTo to have no effect. It expects getUser to answer
 * again once the level page is back, and the same refusal in the title-less task page.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabWidget;

import com.blankj.utilcode.util.SPUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.AgnetWebViewActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;
import com.evvivex.tv.ui.activity.NoTitleAgnetWebViewActivity;
import com.evvivex.tv.ui.activity.SplashActivity;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Method;

/** An H5 page (my level, from the slide menu) in the in-app browser, with its JS bridge. */
public class H5BridgeTest extends JobTest {

    @Test
    public void levelPageLoadsAndItsBridgeAnswersAndNavigates() throws Exception {
        User me = signIn("13800000001");
        // These two settings are made before the splash opens, and the test expects the splash to
        // start the main screen directly.
        SPUtils.getInstance().put("isShowDialog", "1");
        MyApplication.getInstance().setProperty("firstlaunch", "false");
        Activity main = follow(nextScreen(open(SplashActivity.class)));
        tap(main, R.id.ll_mineGrade);
        Intent next = nextScreen(main);
        assertEquals(AgnetWebViewActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity page = (FragmentActivity) follow(next);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // Only the start of the URL is compared, since more may follow the uid; the failure
        // message shows the actual URL.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(base + "h5/level?uid=" + me.getUser_id()));

        // The bridge is the object registered on the web view under this name, and the calls below
        // invoke its methods directly.
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        // getUser returns a JSON string, which is parsed to read the user id.
        JSONObject user = new JSONObject((String) call(bridge, "getUser"));
        assertEquals(me.getUser_id(), user.getString("user_id"));
        call(bridge, "recharge");
        // Idling 300 ms lets the dialog fragment be committed and shown before the check.
        idle(300);
        assertNotNull(shownDialogFragment(page, ShortcutRechargeDialogFragment.class));
        // The argument is a JSON string whose url field holds an app-scheme link.
        call(bridge, "goTo", "{\"url\":\"ck://app/recharge\"}");
        assertEquals(MyNewWalletActivity.class.getName(), nextScreen(page).getComponent().getClassName());
    }

    @Test
    public void aPageOutsideTheAppReachedFromTheLevelPageGetsNothingFromTheBridge() throws Exception {
        signIn("13800000002");
        SPUtils.getInstance().put("isShowDialog", "1");
        MyApplication.getInstance().setProperty("firstlaunch", "false");
        Activity main = follow(nextScreen(open(SplashActivity.class)));
        tap(main, R.id.ll_mineGrade);
        FragmentActivity page = (FragmentActivity) follow(nextScreen(main));
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");

        // The page follows a link to a site that is not the app's; the web view reports each page it starts.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("https://news.example.org/story");
        idle(300);
        // A null from getUser here, and no dialog or started screen below, show that the bridge
        // turned all three calls away.
        assertNull(call(bridge, "getUser"));
        call(bridge, "recharge");
        call(bridge, "goTo", "{\"url\":\"ck://app/recharge\"}");
        idle(300);
        assertNull(shownDialogFragment(page, ShortcutRechargeDialogFragment.class));
        assertNull(shadowOf(page).getNextStartedActivity());

        // Back on the level page, the bridge answers it again.
        web.loadUrl(base + "h5/level");
        idle(300);
        // The same bridge object answers again, so the check follows the page currently loaded.
        assertNotNull(call(bridge, "getUser"));

        // The task centre (tab 我的) is the page without a title bar; a link out of it gets nothing either.
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(4));
        // The task entry is tapped only after it is shown, so the tap does not land before the
        // tab's content appears.
        assertTrue(waitFor(() -> main.findViewById(R.id.f_my_task).isShown()));
        tap(main, R.id.f_my_task);
        Intent next = nextScreen(main);
        assertEquals(NoTitleAgnetWebViewActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity tasks = (FragmentActivity) follow(next);
        WebView taskWeb = find(tasks.getWindow().getDecorView(), WebView.class);
        Object taskBridge = shadowOf(taskWeb).getJavascriptInterface("WebViewJavascriptBridge");
        // The task bridge answers first, while the task page itself is loaded.
        assertNotNull(call(taskBridge, "getUser"));
        shadowOf(taskWeb).performSuccessfulPageLoadClientCallbacks();
        taskWeb.loadUrl("https://news.example.org/story");
        idle(300);
        assertNull(call(taskBridge, "getUser"));
        call(taskBridge, "navigateBack");
        // A navigateBack from an outside page is refused, so the screen stays open.
        assertFalse(tasks.isFinishing());
    }

    /**
     * Invokes the first public method, inherited ones included, whose name matches, passing the
     * strings as its arguments. Overloads are not told apart, and invoke throws if the argument
     * count or types don't fit. The (Object[]) cast spreads args as separate arguments instead of
     * passing the array as one. It returns the method's result, or null for a void method, and an
     * unknown name fails the test.
     */
    static Object call(Object bridge, String name, String... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) return m.invoke(bridge, (Object[]) args);
        }
        throw new AssertionError("no " + name);
    }

    /**
     * Searches depth-first in pre-order: the view itself, then each child in turn, returning the
     * first match or null. A view that is not a ViewGroup fails the loop condition at once, so
     * leaves are checked only against type.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
