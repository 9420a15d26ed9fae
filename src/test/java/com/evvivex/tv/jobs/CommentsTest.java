/*
 * Drives a video's comment sheet in two ways. The first test opens the main feed and waits for the
 * video to play, then opens HomeCommentDialogFragment from the row's comment icon. It likes
 * another account's comment and writes a new one through the nested HomeAddCommentDialogFragment,
 * checking both the backend and the sheet's count. The second test opens VideoDetailActivity,
 * stops the server so the comment load fails, then restarts it, puts the video back and taps the
 * retry entry.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.VideoDetailActivity;
import com.evvivex.tv.ui.fragment.dialog.CommentDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.HomeAddCommentDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.HomeCommentDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;
import standin.backend.StandInServer;

/** A video's comments from the feed: read them, like one, write one. */
public class CommentsTest extends VideoJobTest {

    @Test
    public void readLikeAndWriteComments() throws Exception {
        // The string register answers is used as the token for post, so the video belongs to one
        // account and the seeded comment to another.
        Backend.Video v = video(register("13900000311"), "有评论的视频");
        post(register("13900000312"), "Comment.comment", "video_id", v.id, "content", "第一条评论", "reply_id", "0");
        User me = signIn("13900000313");

        MainActivity main = open(MainActivity.class);
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        // Waiting for one play makes sure the feed row exists before its comment icon is tapped.
        assertTrue(waitFor(() -> v.plays == 1));
        tap(full.getChildAt(0).findViewById(R.id.iv_comment));
        DialogFragment comments = shownDialogFragment(main, HomeCommentDialogFragment.class);
        View sheet = comments.getDialog().getWindow().getDecorView();
        assertTrue("the comment list", waitFor(() -> withText(sheet, "用户0312") != null));
        // The seeded comment is the only one in the backend at this point, so the first value is
        // that comment.
        Backend.Comment first = backend().comments.values().iterator().next();

        // The like button is looked up inside the row that holds the commenter's name. The like
        // counts once the signed-in user's id appears in that comment's likes.
        tap(row(withText(sheet, "用户0312")).findViewById(R.id.tv_zan));
        assertTrue("comment liked", waitFor(() -> first.likes.contains(me.getUser_id())));

        tap(sheet.findViewById(R.id.view_addcomment));
        // The write box is a child dialog of the comment sheet, so it is looked up in the sheet's
        // child fragment manager, and get() throws if it was not shown.
        DialogFragment add = (DialogFragment) comments.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeAddCommentDialogFragment).findFirst().get();
        View box = add.getDialog().getWindow().getDecorView();
        ((TextView) box.findViewById(R.id.edit_publishContent)).setText("说得好");
        tap(box.findViewById(R.id.text_publish));
        // A count of two means the new comment reached the backend, and it is then told apart from
        // the seeded one by its user id.
        assertTrue("comment sent", waitFor(() -> backend().comments.size() == 2));
        Backend.Comment mine = backend().comments.values().stream().filter(c -> c.userId.equals(me.getUser_id())).findFirst().get();
        assertEquals("说得好", mine.content);
        // The sheet's header count must rise to 2 while the sheet stays open.
        assertTrue("shown in the list", waitFor(() -> withText(sheet, "2条评论") != null));
    }

    @Test
    public void commentsThatFailToLoadOfferARetry() throws Exception {
        Backend.Video v = video(register("13900000314"), "评论加载失败的视频");
        signIn("13900000315");
        VideoDetailActivity detail = open(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", v.id));
        assertTrue(waitFor(() -> v.plays == 1));

        // The server is stopped before the tap so that the sheet's comment request fails.
        StandInServer.stop();
        tap(detail, R.id.iv_comment);
        View sheet = shownDialogFragment(detail, CommentDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue("the failed load ends in the retry page", waitFor(() -> withText(sheet, "加载失败，点击重试") != null));

        // The network is back. The backend restarts empty, so the video is put back under its id, with a comment.
        StandInServer.start(java.net.URI.create(base).getPort());
        Backend.Video again = video(register("13900000316"), "评论加载失败的视频");
        // The id assertion makes sure the detail screen, still holding the old id, points at the
        // video that was put back.
        assertEquals(v.id, again.id);
        post(register("13900000317"), "Comment.comment", "video_id", again.id, "content", "网络回来了", "reply_id", "0");
        // The retry is tapped on the parent of the failure text, not on the text view itself.
        tap((View) withText(sheet, "加载失败，点击重试").getParent());
        assertTrue("the retry loads the comments", waitFor(() -> withText(sheet, "用户0317") != null));
    }
}
