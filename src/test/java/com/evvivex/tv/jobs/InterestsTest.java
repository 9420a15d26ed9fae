/*
 * Opens the interests screen directly as a signed-in user, taps two tags and saves. The backend
 * must already hold interest ids 1 and 3 while the confirmation dialog is showing. Confirming the
 * dialog must then show the success toast and finish the screen.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.InterestPointActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/** An orphan screen, opened directly: pick interests and keep them as the home page's choice. */
public class InterestsTest extends SocialJobTest {

    @Test
    public void pickTwoInterestsAndSave() throws Exception {
        User me = signIn("13900000261");
        InterestPointActivity interests = open(InterestPointActivity.class);
        assertTrue("the tags", waitFor(() -> withText(interests, "美食") != null));
        // The tap goes to the label's parent view, because withText returns the label itself.
        tap((View) withText(interests, "音乐").getParent());
        tap((View) withText(interests, "美食").getParent());
        tap(interests, R.id.save);

        assertTrue("asked", waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing()));
        // The ids are compared as a set, so the tap order doesn't matter; the saved state is
        // checked before the dialog is confirmed.
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), backend().users.get(me.getUser_id()).collections.get("interest"));
        tap(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("设置成功", latestToast());
        assertTrue(interests.isFinishing());
    }
}
