/*
 * Drives an anchor's live screen through a whole PK and then a random PK. A rival anchor's socket
 * sends a friend PK request, the anchor accepts it in the invitation dialog, and both the rival
 * and the backend must see the PK begin; the anchor then ends it from the PK button. The same
 * button then opens the PK sheet: its second option opens the friend sheet and its first the
 * random sheet. The rival asks for a system match before the anchor sends, so the backend pairs
 * the two in a random PK. The rival socket stays open through the method and is closed at its end.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.StartLiveActivity;
import com.evvivex.tv.ui.fragment.dialog.PkInviteDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetPKDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetPK_SecDialogFragment;

import org.junit.Test;

import standin.backend.Backend;

/** Another anchor invites to a PK; the anchor accepts, the two streams face off, and the anchor ends it; then a random PK from the PK sheet. */
public class PkTest extends AnchorJobTest {

    @Test
    public void anchorAcceptsAPkInvitationAndEndsIt() throws Exception {
        // goLive signs in with this number and returns the started live screen; the anchor used
        // below is that signed-in user.
        StartLiveActivity live = goLive("13900006301");
        Socket rival = rivalOnAir("13900006302");
        // The rival sends only once it is on air; target_id names the anchor, and pk_type "friend"
        // sets this PK apart from the later "rand" one.
        rival.send("Pk", "requestPk", "target_id", anchor.getUser_id(), "pk_duration", "300", "pk_type", "friend");

        assertTrue("invitation shown", waitFor(() -> shownDialogFragment(live, PkInviteDialogFragment.class) != null));
        tap(shownDialogFragment(live, PkInviteDialogFragment.class).getDialog().findViewById(R.id.btn_agree));
        // rival.next waits for the named message on the rival's socket, so a beginPk here shows
        // the acceptance reached the other side.
        assertNotNull(rival.next("beginPk"));
        assertTrue("PK under way", waitFor(() -> live.findViewById(R.id.rl_pkprogress_panel).getVisibility() == View.VISIBLE));
        // Only one PK exists in the backend at this point, so the first value is the one just
        // begun.
        Backend.Pk pk = backend().pks.values().iterator().next();
        // The PK's active room carries the title checked here, which ties the PK record to the
        // rival's room.
        assertEquals("对手的直播间", backend().rooms.get(pk.activeRoom).title);
        // The opponent name on the progress panel must be the rival's nickname, looked up through
        // the user id behind the rival's token.
        assertEquals(backend().users.get(userId(rival.token)).info.get("nickname"), ((TextView) live.findViewById(R.id.pk_name_other)).getText().toString());

        tap(live, R.id.iv_pkenter);
        // While a PK runs, the PK button asks to end it; txt_sure confirms in the dialog it opens.
        tap(latestDialog().findViewById(R.id.txt_sure));
        assertNotNull("the rival hears the end", rival.next("endPk"));
        // This is the Pk object fetched before the end, so the backend must mark that same record
        // over.
        assertTrue(pk.over);
        assertEquals(View.GONE, live.findViewById(R.id.rl_pkprogress_panel).getVisibility());

        // the PK sheet's options: 好友PK opens its own sheet, 随机PK matches the rival waiting for one
        tap(live, R.id.iv_pkenter);
        // With no PK running, the button opens the PK sheet instead; its option rows are children
        // of ll_pkselect, where index 1 is the friend PK and index 0 the random PK, as the title
        // checks below confirm.
        ViewGroup options = shownDialogFragment(live, SetPKDialogFragment.class).getDialog().findViewById(R.id.ll_pkselect);
        tap(options.getChildAt(1).findViewById(R.id.iv_pk_allpeople));
        assertEquals("好友PK", ((TextView) shownDialogFragment(live, SetPK_SecDialogFragment.class).getDialog().findViewById(R.id.tv_title)).getText().toString());
        // Going back from the friend sheet leaves the PK sheet shown, so options can still be
        // tapped.
        tap(shownDialogFragment(live, SetPK_SecDialogFragment.class).getDialog().findViewById(R.id.iv_back));
        tap(options.getChildAt(0).findViewById(R.id.iv_pk_allpeople));
        android.app.Dialog random = shownDialogFragment(live, SetPK_SecDialogFragment.class).getDialog();
        assertEquals("随机PK", ((TextView) random.findViewById(R.id.tv_title)).getText().toString());
        // The rival enters the random pool first and waits for pkMsg, so the anchor's send below
        // has someone to match.
        rival.send("Pk", "systemMatch", "pk_type", "rand");
        assertNotNull(rival.next("pkMsg"));
        tap(random.findViewById(R.id.btn_send_pk));
        assertNotNull("matched", rival.next("beginPk"));
        // The PK is found by state and type, because the ended friend PK is still in the map.
        assertTrue("a random PK under way", waitFor(() -> backend().pks.values().stream().anyMatch(p -> !p.over && "rand".equals(p.type))));
        rival.close();
    }
}
