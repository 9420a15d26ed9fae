/*
 * Checks the fan contribution ranking, opened from the main screen's gold-rank entry. Gifts are
 * given with gift(from, to, amount) before the screen opens. The day page of BeanRankActivity must
 * rank the signed-in user's givers by amount and leave out gifts between other users. The second
 * test empties the backend's gifts and starts a refresh, then checks that the pull header goes
 * back to idle.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.BeanRankActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.fragment.MilletContributionNewFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

/** The contribution ranking of my fans, from the slide menu; following a fan from the podium. */
public class ContributionTest extends RankingJobTest {

    @Test
    public void myFansAreRankedByWhatTheyGaveMe() throws Exception {
        // named() gives the registered account a nickname and answers an id, which is used below
        // as a gift sender and as a follow target.
        String big = named(register("13900000451"), "大粉丝");
        String small = named(register("13900000452"), "小粉丝");
        String stranger = named(register("13900000453"), "路人");
        String me = signIn("13800000045").getUser_id();
        gift(big, me, 800);
        gift(small, me, 50);
        // This gift goes to big, not to the signed-in user, so 路人 must not appear on the ranking.
        gift(stranger, big, 999);
        MainActivity main = open(MainActivity.class);

        tap(main, R.id.ll_goldRank);
        Intent next = nextScreen(main);
        assertEquals(BeanRankActivity.class.getName(), next.getComponent().getClassName());
        BeanRankActivity rank = (BeanRankActivity) follow(next);
        View day = page(rank, MilletContributionNewFragment.class);
        assertTrue(waitFor(() -> withText(day, "大粉丝") != null));
        // With 800 against 50, 大粉丝 must hold the first place and 小粉丝 the second.
        assertEquals("大粉丝", ((TextView) day.findViewById(R.id.text_firstUserName)).getText().toString());
        assertEquals("小粉丝", ((TextView) day.findViewById(R.id.text_secondUserName)).getText().toString());
        assertTrue("gifts to others don't count", withText(day, "路人") == null);
        // The follow button of the first place must add big to the signed-in user's follows in the
        // backend.
        tap(day.findViewById(R.id.text_firstFollow));
        assertTrue(waitFor(() -> backend().users.get(me).follows.contains(big)));
    }

    /** A pull that finds no contributions any more lets go of the header. */
    @Test
    public void aPullThatFindsNoFansLetsGo() throws Exception {
        String fan = named(register("13900004501"), "老粉丝");
        String me = signIn("13800004500").getUser_id();
        gift(fan, me, 100);
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_goldRank);
        BeanRankActivity rank = (BeanRankActivity) follow(nextScreen(main));
        View day = page(rank, MilletContributionNewFragment.class);
        assertTrue(waitFor(() -> withText(day, "老粉丝") != null));

        // Clearing the gifts makes the next load come back with no contributions.
        backend().gifts.clear();
        SmartRefreshLayout pull = day.findViewById(R.id.refreshLayout);
        // autoRefresh must report that a pull started, and the header must then settle at
        // RefreshState.None instead of staying in the refreshing state.
        assertTrue("a pull starts", pull.autoRefresh());
        assertTrue("the header lets go", waitFor(() -> pull.getState() == RefreshState.None));
    }
}
