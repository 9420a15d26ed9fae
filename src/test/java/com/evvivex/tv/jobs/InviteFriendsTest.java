/*
 * Drives the invite card, which is opened from the main screen's mine card, and checks it against
 * the backend records that the SocialJobTest helpers expose. The first test links a registered
 * invitee to the signed-in user in the backend. It then walks from the main screen to the card,
 * the QQ share and the invitee list, checking each screen's intent and text. The second test stops
 * and restarts StandInServer around taps on the save button. It counts live RxNewThreadScheduler
 * threads before and after, to show that a save leaves none running.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.InviteFriendActivity;
import com.evvivex.tv.ui.activity.InviteFriendListActivity;
import com.evvivex.tv.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** Invite friends from the slide menu: my invite card, sharing its link, my invitees. */
public class InviteFriendsTest extends SocialJobTest {

    @Test
    public void inviteCardSharesMyLinkAndListsMyInvitees() throws Exception {
        // The invitee is registered first and the inviter signed in second, so the inviter is the
        // app's user and the card must show the inviter's nickname and ID.
        String invitee = register("13900000023");
        User me = signIn("13800000023");
        // Setting invited_by straight on the backend's user record is what makes the invitee list
        // count 1 later; no invite flow in the app is used.
        backend().users.get(idOf(invitee)).info.put("invited_by", me.getUser_id());

        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineCard);
        Intent next = nextScreen(main);
        assertEquals(InviteFriendActivity.class.getName(), next.getComponent().getClassName());
        Activity card = follow(next);
        // The nickname arrives asynchronously, so waitFor polls until the card's text matches
        // instead of reading it once.
        assertTrue(waitFor(() -> me.getNickname().equals(text(card, R.id.tv_nick_name))));
        assertTrue(text(card, R.id.tv_cklive_num).endsWith("ID：" + me.getUser_id()));

        tap(card, R.id.tv_qq);
        // The tap starts an intent whose wrapped share intent sits under EXTRA_INTENT; that share
        // text must end with the anchor parameter carrying my user ID.
        Intent share = nextScreen(card).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("&anchor=" + me.getUser_id()));

        tap(card, R.id.tv_bar_right);
        next = nextScreen(card);
        assertEquals(InviteFriendListActivity.class.getName(), next.getComponent().getClassName());
        Activity invitees = follow(next);
        assertEquals("1", text(invitees, R.id.invite_people_nums));
        RecyclerView list = list(invitees, 1);
        assertEquals("用户0023", ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
    }

    /** Saving the card's QR image: offline the save says it failed; back online the save answers too, and leaves no thread running. */
    @Test
    public void savingTheQrImageAnswersAndLeavesNoThreadBehind() throws Exception {
        User me = signIn("13800000024");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineCard);
        Activity card = follow(nextScreen(main));
        assertTrue(waitFor(() -> me.getNickname().equals(text(card, R.id.tv_nick_name))));

        // With the server stopped, the image download cannot succeed, so the save must report its
        // failure by toast.
        StandInServer.stop();
        tap(card, R.id.tv_save);
        assertTrue("the failed download is told", waitFor(() -> "保存失败！".equals(latestToast())));

        // The server restarts on the port taken from base, so the app's address stays valid; the
        // toast and thread counts are taken after the restart so that only the second save is
        // measured.
        StandInServer.start(java.net.URI.create(base).getPort());
        int toasts = ShadowToast.shownToastCount();
        long threads = saveThreads();
        tap(card, R.id.tv_save);
        assertTrue("the save answers", waitFor(() -> ShadowToast.shownToastCount() > toasts));
        assertTrue("the save's thread ends", waitFor(() -> saveThreads() <= threads));
    }

    /**
     * Counts live threads named with RxJava's newThread scheduler prefix; callers compare against
     * an earlier count rather than zero, since such threads may already exist.
     */
    private static long saveThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getName().startsWith("RxNewThreadScheduler")).count();
    }
}
