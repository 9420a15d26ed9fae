package com.evvivex.tv.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;

/** Helpers of the profile and social-graph job tests. */
abstract class SocialJobTest extends JobTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every view of the type under the root, in layout order. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        find(root, type, out);
        return out;
    }

    private static <T extends View> void find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The first list on the screen, once it shows the rows. */
    static RecyclerView list(Activity a, int rows) {
        List<RecyclerView> lists = find(a.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> lists.get(0).getChildCount() == rows);
        return lists.get(0);
    }

    /** The list's row at the adapter position (header rows count), scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main screen on tab 我的 (MainMineFragment). */
    static MainActivity openMine() {
        MainActivity main = open(MainActivity.class);
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(4));
        return main;
    }

    /** The user id a token stands for on the backend. */
    static String idOf(String token) {
        return backend().tokens.get(token);
    }

    /** A published video, as Video.publish leaves it. */
    static Backend.Video video(String userId, String describe) {
        Backend.Video v = new Backend.Video();
        v.id = String.valueOf(90000 + backend().videos.size());
        v.userId = userId;
        v.describe = describe;
        v.videoUrl = "http://127.0.0.1/v.mp4";
        v.coverUrl = "";
        v.time = System.currentTimeMillis();
        backend().videos.put(v.id, v);
        return v;
    }
}
