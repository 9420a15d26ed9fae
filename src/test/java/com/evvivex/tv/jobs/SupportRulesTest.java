/*
 * Three rule checks with a signed-in user. Updates: an update offered by raising the catalogue's
 * package code can be skipped, and the skipped code is stored; once update_type is "2" the cancel
 * button is hidden and back does not close the dialog. Feedback: it is refused with toasts until
 * both content and contact are filled in, and nothing reaches the backend. Reports: reporting the
 * same user twice keeps one report and shows the server's refusal.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.FeedBackActivity;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.MySetActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules of updates, feedback and reports: skipping or forced updates, feedback's required fields, a repeated report. */
public class SupportRulesTest extends JobTest {

    @Test
    public void anOptionalUpdateCanBeSkippedAndAForcedOneNot() throws Exception {
        signIn("13800000001");
        JsonObject latest = backend().catalogue.getAsJsonObject("last_package");
        // Raising the code to 303 makes the check offer an update.
        latest.add("code", new JsonPrimitive("303"));
        MySetActivity set = open(MySetActivity.class);
        tap(set, R.id.rv_check_new);
        assertTrue(waitFor(() -> latestDialog() != null && latestDialog().isShowing()));
        tap(latestDialog().findViewById(R.id.versionchecklib_version_dialog_cancel));
        // Cancel stores the offered code under noUpVersionCode.
        assertEquals("the skipped version is remembered", "303", MyApplication.getInstance().getProperty("noUpVersionCode"));

        // Changing the same JsonObject changes what the backend serves on the next check.
        latest.add("update_type", new JsonPrimitive("2"));
        MySetActivity again = open(MySetActivity.class);
        // Remembers the newest dialog before the check, so the wait below passes only when a new
        // one shows.
        Dialog optional = latestDialog();
        tap(again, R.id.rv_check_new);
        // The forced update is offered although its code 303 was skipped before.
        assertTrue(waitFor(() -> latestDialog() != optional && latestDialog().isShowing()));
        assertEquals(View.GONE, latestDialog().findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
        // Back is sent to the dialog itself, and a forced update stays showing.
        latestDialog().onBackPressed();
        assertTrue("a forced update can't be dismissed", latestDialog().isShowing());
    }

    @Test
    public void feedbackNeedsContentAndContactBeforeItIsSent() throws Exception {
        signIn("13800000001");
        FeedBackActivity feedback = open(FeedBackActivity.class);
        tap(feedback, R.id.btn_submit);
        assertEquals("请写点内容再提交吧！", latestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("建议");
        tap(feedback, R.id.btn_submit);
        // Contact is checked only once content is given.
        assertEquals("请留下您的联系方式！", latestToast());
        // Gives any request time to reach the backend before checking that none arrived.
        idle(300);
        assertTrue(backend().feedback.isEmpty());
        assertTrue(!feedback.isFinishing());
    }

    @Test
    public void aSecondReportOfTheSameUserShowsTheServersRefusal() throws Exception {
        User other = signIn("13800000002");
        signIn("13800000001");
        // Opens the other user's home page, named by the user_id extra.
        Activity home = open(HomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)
                .putExtra("user_id", other.getUser_id()));
        for (int i = 0; i < 2; i++) {
            // Each round waits until the reportlistuser property is filled before opening the
            // menu.
            assertTrue(waitFor(() -> !MyApplication.getInstance().getProperty("reportlistuser").isEmpty()));
            tap(home, R.id.iv_more);
            tap(popup().getContentView().findViewById(R.id.ibtn_report));
            tap(row(withText(popup().getContentView(), "其他")));
            idle(300);
        }
        assertTrue(waitFor(() -> "您已经举报过了，请等待处理".equals(latestToast())));
        // Only the first report is stored; the second gets the refusal toast above.
        assertEquals(1, backend().reports.size());
    }

    /**
     * The newest popup window the application has shown; both the more menu and the report list
     * are read through it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
