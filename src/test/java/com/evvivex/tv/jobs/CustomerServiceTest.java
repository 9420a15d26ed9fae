/*
 * Checks two ways to reach customer service. In the message centre, the main screen's fourth tab,
 * tapping the service row must start the chat with the signed-in user's id, which the test reads
 * from a log tag. Then AgnetWebViewActivity loads a help page and the page's recharge call is made
 * through the JavaScript bridge. The telephone entry of the resulting recharge sheet must start a
 * dial intent.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.AgnetWebViewActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/** Customer service: the chat from the message centre, the hotline from the recharge sheet. */
public class CustomerServiceTest extends JobTest {

    @Test
    public void serviceRowStartsTheChatAsTheUserAndTheSheetDialsTheHotline() throws Exception {
        User me = signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab index 3 is the message centre, whose fragment is then found by its tag 消息.
        tap(tabs.getTabWidget().getChildAt(3));
        View centre = main.getSupportFragmentManager().findFragmentByTag("消息").getView();
        assertTrue(waitFor(() -> withText(centre, "在线客服") != null));
        View service = withText(centre, "在线客服");
        while (((View) service.getParent()).getId() != R.id.header_view_vertical) service = (View) service.getParent();
        // The log is cleared first, so only lines written by this tap are searched.
        ShadowLog.clear();
        tap(service);
        assertTrue("the chat is asked for as this user", ShadowLog.getLogsForTag("SobotApi").stream()
                .anyMatch(l -> l.msg.contains("uid=" + me.getUser_id() + ",")));

        FragmentActivity page = open(AgnetWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AgnetWebViewActivity.class).putExtra("url", base + "h5/help"));
        WebView web = H5BridgeTest.find(page.getWindow().getDecorView(), WebView.class);
        // The bridge object is taken from the shadow WebView under the name
        // WebViewJavascriptBridge and called with recharge, in place of the page's script.
        H5BridgeTest.call(Shadows.shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge"), "recharge");
        // Idling gives the recharge sheet time to be shown before it is looked up.
        idle(300);
        tap(shownDialogFragment(page, ShortcutRechargeDialogFragment.class).getDialog().findViewById(R.id.tv_telephone));
        Intent dial = nextScreen(page);
        // The hotline must open the dialer with ACTION_DIAL and a tel: URI rather than place the
        // call directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
