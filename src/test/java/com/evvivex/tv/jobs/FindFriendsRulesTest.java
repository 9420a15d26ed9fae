/*
 * Checks two rules of finding friends. The first test installs a contacts provider that returns
 * two fixed rows and grants the contact permissions. It expects the contacts screen to list only
 * the contact whose number belongs to a registered account, and it follows that contact through to
 * the backend. The second test stores a shared friend code while only a guest token is set and
 * opens the main screen. It expects the code dialog's follow button to start login while the
 * stored code stays in place.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.QueryOnlyProvider;
import com.evvivex.tv.ui.activity.FindFriendActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MobilePhoneContactActivity;
import com.evvivex.tv.view.SloganFindFriendDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Rules behind finding friends: the address book, codes received while logged out. */
public class FindFriendsRulesTest extends SocialJobTest {

    /** The phone's address book: one contact with an account, one without. */
    public static class Contacts extends QueryOnlyProvider {
        /**
         * The URI, selection, arguments and sort order are ignored, so every query gets the same
         * two rows in the caller's projection.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the caller's projection, and MatrixCursor.addRow
            // throws if that projection does not have exactly two columns.
            MatrixCursor c = new MatrixCursor(projection);
            // This number is written with a space and a dash, yet the test passes only if the
            // screen matches it to the account registered for mate.
            c.addRow(new Object[] {"老同学", "139 0000-0224"});
            // This number has no account, so it must be left out of the list.
            c.addRow(new Object[] {"快递", "95500"});
            return c;
        }
    }

    @Test
    public void contactsWithAnAccountAreListedToFollow() throws Exception {
        String mate = register("13900000224");
        User me = signIn("13800000224");
        // Registering under the contacts authority routes the app's contact queries to Contacts.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // The permissions are granted before the screen opens, so the app's runtime check finds
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);

        Activity find = open(FindFriendActivity.class);
        // list(find, 1) and its row 0 hold the entry whose contact_tv view leads to the address
        // book.
        tap(row(list(find, 1), 0).findViewById(R.id.contact_tv));
        Activity contacts = follow(nextScreen(find));
        assertEquals(MobilePhoneContactActivity.class, contacts.getClass());
        RecyclerView list = list(contacts, 1);
        assertEquals("only contacts with an account", 1, list.getAdapter().getItemCount());
        assertEquals("老同学", ((TextView) list.getChildAt(0).findViewById(R.id.mobile_nickname)).getText().toString());
        TextView follow = list.getChildAt(0).findViewById(R.id.tv_follow);
        tap(follow);
        assertTrue(waitFor(() -> "已关注".contentEquals(follow.getText())));
        // The follow must reach the backend's follow set, not only change the button text.
        assertTrue(backend().users.get(me.getUser_id()).follows.contains(idOf(mate)));
    }

    @Test
    public void aCodeReceivedLoggedOutWaitsThroughTheLogin() throws Exception {
        String owner = register("13900000225");
        // The code text comes from the owner's own friend-code request, the same text a user would
        // copy.
        String shared = post(owner, "Friends.getfriendcode").getAsJsonObject("data").get("text").getAsString();
        // A guest token in place of a signed-in one leaves the app logged out while the code waits
        // to be found.
        MyApplication.getInstance().setProperty("access_token", guestToken());
        MyApplication.getInstance().setProperty("slogan", shared);

        open(MainActivity.class);
        // Both conditions must hold: the latest dialog is the friend-code dialog, and it is
        // showing.
        assertTrue(waitFor(() -> latestDialog() instanceof SloganFindFriendDialog && latestDialog().isShowing()));
        tap(withText(latestDialog().getWindow().getDecorView(), "关注"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The stored code survives the redirect to login.
        assertEquals("looked up again once logged in", shared, MyApplication.getInstance().getProperty("slogan"));
    }
}
