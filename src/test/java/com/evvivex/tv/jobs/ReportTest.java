/*
 * Reports another user from their home page and checks the report the backend received. The popups
 * are found through the application's latest PopupWindow, so each step reads the menu that has
 * just opened.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.HomePageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Report a user from their home page's more menu. */
public class ReportTest extends JobTest {

    @Test
    public void reportingAUserSendsTheChosenReason() throws Exception {
        User other = signIn("13800000002");
        // The second sign-in makes 13800000001 the acting user, and 13800000002 is only the report
        // target.
        User me = signIn("13800000001");
        Activity home = open(HomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)
                .putExtra("user_id", other.getUser_id()));
        // The test waits until the home page has stored a non-empty reportlistuser property before
        // it opens the menu.
        assertTrue(waitFor(() -> !MyApplication.getInstance().getProperty("reportlistuser").isEmpty()));
        tap(home, R.id.iv_more);
        // Report in the more menu opens a second popup of reasons, which then becomes the latest.
        tap(popup().getContentView().findViewById(R.id.ibtn_report));
        PopupWindow reasons = popup();
        tap(row(withText(reasons.getContentView(), "诈骗")));
        assertTrue(!reasons.isShowing());
        assertTrue(waitFor(() -> "举报成功，我们会尽快处理".equals(latestToast())));
        Map<String, Object> sent = backend().reports.get(0);
        assertEquals(me.getUser_id(), sent.get("user_id"));
        assertEquals(other.getUser_id(), sent.get("target_id"));
        assertEquals("user", sent.get("target_type"));
        // The reason goes out as the id "23" for 诈骗, not as its text.
        assertEquals("23", sent.get("reason"));
    }

    /**
     * Returns the most recently shown PopupWindow in the app, so each call sees whichever menu
     * opened last.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
