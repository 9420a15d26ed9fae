package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.fragment.dialog.HomeAddCommentDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.HomeCommentDialogFragment;

import org.junit.Test;

import standin.backend.Backend;

/** Job 31: a video's comments from the feed: read them, like one, write one. */
public class Job31CommentsTest extends VideoJobTest {

    @Test
    public void readLikeAndWriteComments() throws Exception {
        Backend.Video v = video(register("13900000311"), "有评论的视频");
        post(register("13900000312"), "Comment.comment", "video_id", v.id, "content", "第一条评论", "reply_id", "0");
        User me = signIn("13900000313");

        MainActivity main = open(MainActivity.class);
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        assertTrue(waitFor(() -> v.plays == 1));
        tap(full.getChildAt(0).findViewById(R.id.iv_comment));
        DialogFragment comments = shownDialogFragment(main, HomeCommentDialogFragment.class);
        View sheet = comments.getDialog().getWindow().getDecorView();
        assertTrue("the comment list", waitFor(() -> withText(sheet, "用户0312") != null));
        Backend.Comment first = backend().comments.values().iterator().next();

        tap(row(withText(sheet, "用户0312")).findViewById(R.id.tv_zan));
        assertTrue("comment liked", waitFor(() -> first.likes.contains(me.getUser_id())));

        tap(sheet.findViewById(R.id.view_addcomment));
        DialogFragment add = (DialogFragment) comments.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeAddCommentDialogFragment).findFirst().get();
        View box = add.getDialog().getWindow().getDecorView();
        ((TextView) box.findViewById(R.id.edit_publishContent)).setText("说得好");
        tap(box.findViewById(R.id.text_publish));
        assertTrue("comment sent", waitFor(() -> backend().comments.size() == 2));
        Backend.Comment mine = backend().comments.values().stream().filter(c -> c.userId.equals(me.getUser_id())).findFirst().get();
        assertEquals("说得好", mine.content);
        assertTrue("shown in the list", waitFor(() -> withText(sheet, "2条评论") != null));
    }
}
