/*
 * Checks the personal info screen, opened from the avatar on the 我的 tab. The first test changes
 * the nickname through ReviseUserInfoActivity, the gender and birthday through dialogs, and the
 * avatar through a pick result followed by a crop result. Each change is checked against the
 * backend user's info map or the app's stored properties. The second test turns the three region
 * wheels with synthetic drags and checks that each wheel follows the one before it and that the
 * chosen district is saved. shown and turn read and move a NumberPicker.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.PersonalInfoActivity;
import com.evvivex.tv.ui.activity.ReviseUserInfoActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.Backend;

/** Edit my profile from tab 我的: nickname, gender and a new avatar (picked, cropped, uploaded). */
public class EditProfileTest extends SocialJobTest {

    @Test
    public void nicknameGenderAndAvatarAreSaved() throws Exception {
        User me = signIn("13800000017");
        // stored is the backend's record for the user, and its info map is read again after each
        // change.
        Backend.User stored = backend().users.get(me.getUser_id());
        MainActivity main = openMine();
        tap(main, R.id.avatar);
        PersonalInfoActivity info = (PersonalInfoActivity) follow(nextScreen(main));
        assertTrue(waitFor(() -> me.getNickname().equals(text(info, R.id.tv_name))));

        tap(info, R.id.rv_mine_nickname);
        Intent reviseIntent = nextScreen(info);
        ReviseUserInfoActivity revise = (ReviseUserInfoActivity) follow(reviseIntent);
        ((android.widget.EditText) revise.findViewById(R.id.et_revise)).setText("新的昵称");
        tap(revise, R.id.tv_bar_right);
        // Saving must finish the revise screen, and only then is the backend value checked.
        assertTrue("saved and closed", waitFor(revise::isFinishing));
        assertEquals("新的昵称", stored.info.get("nickname"));
        // The revise screen's result is delivered to the info screen through the shadow, after
        // which the name label must show the new nickname.
        shadowOf(info).receiveResult(reviseIntent, Activity.RESULT_OK, new Intent());
        assertEquals("新的昵称", text(info, R.id.tv_name));

        tap(info, R.id.rv_sex);
        // performItemClick at position 1 picks the second row of the gender list, which must be
        // saved as gender 2 and shown as 女.
        find(latestDialog().getWindow().getDecorView(), ListView.class).get(0).performItemClick(null, 1, 1);
        assertTrue(waitFor(() -> "2".equals(stored.info.get("gender"))));
        assertEquals("女", text(info, R.id.tv_sex));
        tap(info, R.id.rv_sex);
        // The third row is checked through the app's stored property rather than the backend.
        find(latestDialog().getWindow().getDecorView(), ListView.class).get(0).performItemClick(null, 2, 2);
        assertTrue("保密 is kept as gender 0", waitFor(() -> "0".equals(MyApplication.getInstance().getProperty("gender"))));

        // a birthday 20 years back: the age comes from the backend
        tap(info, R.id.rv_birth);
        List<NumberPicker> wheels = find(latestDialog().getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(wheels.get(0).getValue() - 20);
        // With the month wheel untouched, setting the day wheel to 1 puts the birthday on or
        // before today's date in this month. That makes 20 full years and an expected age of
        // exactly 20, not 19.
        wheels.get(2).setValue(1);
        tap(withText(latestDialog().getWindow().getDecorView(), "确定"));
        assertTrue("age stored", waitFor(() -> "20".equals(MyApplication.getInstance().getProperty("age"))));
        assertEquals("20", stored.info.get("age"));

        // ib_set starts the image picker, and its result is then answered with one ImageFile
        // pointing at a temp file.
        tap(info, R.id.ib_set);
        Intent pick = nextScreen(info);
        File photo = File.createTempFile("photo", ".png");
        // The temp file holds only a few header bytes, which is enough for it to exist on disk for
        // the pick and crop results.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ImageFile picked = new ImageFile();
        picked.setPath(photo.getPath());
        ArrayList<ImageFile> pickedList = new ArrayList<>();
        pickedList.add(picked);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", pickedList));
        // The pick result makes the screen start a crop, and answering that crop with the same
        // file as UCrop's output URI leads to the upload.
        Intent crop = nextScreen(info);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        assertTrue("avatar uploaded and saved", waitFor(() -> "图片上传成功".equals(latestToast())));
        // The saved avatar must be a URL under the test server's files/ path.
        assertTrue(String.valueOf(stored.info.get("avatar")).startsWith(base + "files/"));
    }

    /** 所在地: the three wheels show the places' names and follow each other as they are turned; the place picked is saved. */
    @Test
    public void regionWheelsShowTheirNamesAndSaveThePlace() throws Exception {
        User me = signIn("13800000117");
        MainActivity main = openMine();
        tap(main, R.id.avatar);
        PersonalInfoActivity info = (PersonalInfoActivity) follow(nextScreen(main));
        tap(info, R.id.rv_location);
        assertTrue(waitFor(() -> latestDialog() != null && latestDialog().isShowing()));
        View picker = latestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(picker, NumberPicker.class);
        // Before any turn, the wheels show the first province, its first city and that city's
        // first district.
        assertEquals(Arrays.asList("北京市", "北京市", "东城区"), Arrays.asList(shown(wheels.get(0)), shown(wheels.get(1)), shown(wheels.get(2))));
        // Turning the province wheel two rows moves to the third province, and the city and
        // district wheels reset to that province's first entries.
        turn(wheels.get(0), 2);
        assertEquals(Arrays.asList("广东省", "广州市", "天河区"), Arrays.asList(shown(wheels.get(0)), shown(wheels.get(1)), shown(wheels.get(2))));
        // Turning only the city wheel changes the district wheel and leaves the province as it
        // was.
        turn(wheels.get(1), 1);
        assertEquals(Arrays.asList("深圳市", "南山区"), Arrays.asList(shown(wheels.get(1)), shown(wheels.get(2))));
        tap(withText(picker, "确定"));
        // The picked place is saved as a district id in the backend user's info, read through
        // String.valueOf whatever its stored type.
        assertTrue(waitFor(() -> "440305".equals(String.valueOf(backend().users.get(me.getUser_id()).info.get("district_id")))));
        assertEquals("广东省-深圳市-南山区", text(info, R.id.tv_location));
    }

    /**
     * Answers the label of the wheel's current row, so the wheel must have displayed values or
     * this throws.
     */
    private static String shown(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    /** Drags the wheel up by that many rows (a third of its height each), slowly, as a finger turns it. */
    private static void turn(NumberPicker wheel, int rows) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        // The first move goes one pixel past the scaled touch slop, so the gesture is taken as a
        // drag and not a tap.
        float started = y - ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() - 1;
        // Each row is a third of the wheel's height. For 2 rows on a 300-pixel wheel, the finger
        // ends 200 pixels above started.
        float end = started - rows * wheel.getHeight() / 3f;
        // The event times spread over three seconds keep the drag slow, so the wheel moves by the
        // rows dragged and not by a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, started, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, x, end, 0));
        // Idling lets the wheel settle and update the dependent wheels before the caller reads
        // them.
        idle(100);
    }
}
