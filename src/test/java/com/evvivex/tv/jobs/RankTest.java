package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.RankActivity;
import com.evvivex.tv.ui.fragment.AnchorCharmFragment;
import com.evvivex.tv.ui.fragment.WorldHeroesFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

/** The charm and hero rankings, opened by a ck:// link; following the top anchor from the podium. */
public class RankTest extends RankingJobTest {

    @Test
    public void charmRanksReceiversHeroesRankGiversAndThePodiumFollows() throws Exception {
        // named returns the user id and sets the nickname that the rankings show.
        String star = named(register("13900000441"), "主播甲");
        String other = named(register("13900000442"), "主播乙");
        String fan = named(register("13900000443"), "土豪丙");
        gift(fan, star, 500);
        // 500 against 100 coins puts 主播甲 first and 主播乙 second on the charm podium.
        gift(fan, other, 100);
        String me = signIn("13800000044").getUser_id();
        MainActivity main = open(MainActivity.class);

        JsToJumpUtil.getInstance().JsTo("ck://app/charm_rank", main, "", false);
        Intent next = nextScreen(main);
        // The link opens RankActivity from the main screen.
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
        RankActivity rank = (RankActivity) follow(next);
        // page returns the view of the first fragment of that type, so the charm list can be
        // searched on its own.
        View charm = page(rank, AnchorCharmFragment.class);
        assertTrue(waitFor(() -> withText(charm, "主播甲") != null));
        assertEquals("主播甲", ((TextView) charm.findViewById(R.id.text_firstUserName)).getText().toString());
        assertEquals("主播乙", ((TextView) charm.findViewById(R.id.text_secondUserName)).getText().toString());
        tap(charm.findViewById(R.id.text_firstFollow));
        // The follow lands in the signed-in user's backend follow set, keyed by the star's id.
        assertTrue(waitFor(() -> backend().users.get(me).follows.contains(star)));

        tap(withText(rank, "英雄榜"));
        // Tapping the 英雄榜 tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.vp_rank)).getCurrentItem());
        View heroes = page(rank, WorldHeroesFragment.class);
        // The hero list names the giver, 土豪丙, not the receivers.
        assertTrue(waitFor(() -> withText(heroes, "土豪丙") != null));
    }

    /** A pull that finds a ranking emptied lets go of the header, on the charm and the hero lists alike. */
    @Test
    public void aPullThatFindsNoRanksLetsGo() throws Exception {
        String star = named(register("13900004401"), "主播丁");
        String fan = named(register("13900004402"), "土豪戊");
        gift(fan, star, 300);
        signIn("13800004400");
        MainActivity main = open(MainActivity.class);
        JsToJumpUtil.getInstance().JsTo("ck://app/charm_rank", main, "", false);
        RankActivity rank = (RankActivity) follow(nextScreen(main));
        View charm = page(rank, AnchorCharmFragment.class);
        assertTrue(waitFor(() -> withText(charm, "主播丁") != null));
        tap(withText(rank, "英雄榜"));
        View heroes = page(rank, WorldHeroesFragment.class);
        // Both lists must first show their data, so the empty pull below starts from a filled
        // list.
        assertTrue(waitFor(() -> withText(heroes, "土豪戊") != null));

        // With the gift log cleared, both rankings have nothing to show on their next load.
        backend().gifts.clear();
        for (View list : new View[]{charm, heroes}) {
            // Each page has its own refreshLayout, so it is looked up inside that page's view.
            SmartRefreshLayout pull = list.findViewById(R.id.refreshLayout);
            assertTrue("a pull starts", pull.autoRefresh());
            // A state of None means the header was released even though the load found no ranks.
            assertTrue("the header lets go", waitFor(() -> pull.getState() == RefreshState.None));
        }
    }
}
