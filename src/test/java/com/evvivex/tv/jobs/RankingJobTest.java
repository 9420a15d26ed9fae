package com.evvivex.tv.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evvivex.tv.testing.JobTest;

import java.util.HashMap;
import java.util.Map;

/** Users with names and the gifts the rankings are counted from. */
abstract class RankingJobTest extends JobTest {

    /** Names the account the token signs in. */
    protected static String named(String token, String nickname) {
        String id = backend().tokens.get(token);
        backend().users.get(id).info.put("nickname", nickname);
        return id;
    }

    /** A gift as the backend logs it when one is given in a room. */
    protected static void gift(String from, String to, long coins) {
        Map<String, Object> g = new HashMap<>();
        g.put("from", from);
        g.put("to", to);
        g.put("coins", coins);
        g.put("time", System.currentTimeMillis());
        g.put("room_id", "");
        g.put("video_id", "");
        backend().gifts.add(g);
    }

    /** The view of the screen's first page of this type. */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
