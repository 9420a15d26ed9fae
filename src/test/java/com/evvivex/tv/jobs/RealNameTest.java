/*
 * Walks the real-name form from the slide menu. It fills in the name and ID number, takes the
 * front and back ID photos through a camera app registered with the package manager, and gets the
 * handheld photo through the image picker and the crop step before submitting. Each outside
 * screen's result is passed back by hand with receiveResult, so the steps must run in this order;
 * for example, the form starts the crop only after the picker's result arrives. After the submit,
 * the screen finishes, a toast confirms the request, and the backend user's verified field is "2".
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.AuthActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Slide menu → 实名认证: name, ID number, three ID photos uploaded, request sent for review. */
public class RealNameTest extends JobTest {

    @Test
    public void realNameRequestUploadsThePhotosAndWaitsForReview() throws Exception {
        User me = signIn("13800000015");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineRealName);
        Activity auth = follow(nextScreen(main));
        assertTrue(auth instanceof AuthActivity);
        ((EditText) auth.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("11010519491231002X");

        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Shoot";
        // An app is registered for ACTION_IMAGE_CAPTURE so that the capture intent resolves in the
        // test.
        shadowOf(auth.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // Both sides of the card go through the same camera round trip.
        for (int side : new int[]{R.id.iv_cardFront, R.id.iv_cardBehind}) {
            tap(auth, side);
            Intent cameraIntent = nextScreen(auth);
            Activity camera = follow(cameraIntent);
            // The form's intent opens a camera screen inside the app, and that screen fires the
            // capture intent carrying EXTRA_OUTPUT.
            Intent capture = nextScreen(camera);
            Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The photo is written under the camera screen's external files directory, named by
            // the last segment of the output URI, so a file exists where the result points.
            Files.write(new File(camera.getExternalFilesDir(null), out.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
            shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
            // The capture result reaches the camera screen first, and that screen's own result is
            // then passed on to the form.
            shadowOf(auth).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        }

        tap(auth, R.id.iv_handCard);
        Intent pick = nextScreen(auth);
        // A real file is created so the picked image's path exists; it is deleted when the JVM
        // exits.
        File photo = File.createTempFile("hand", ".png");
        photo.deleteOnExit();
        ImageFile image = new ImageFile();
        image.setPath(photo.getPath());
        ArrayList<ImageFile> picked = new ArrayList<>();
        picked.add(image);
        // The picker result carries the ImageFile list under ResultPickImage, and receiving it
        // makes the form start the crop.
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        Intent crop = nextScreen(auth);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropped bytes are written to the output URI's path, and the same URI is returned in
        // the result.
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{4, 5, 6});
        shadowOf(auth).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Queued work runs for a second so the photo handling settles before the submit.
        idle(1000);

        tap(auth, R.id.fb_auth_immediate);
        assertTrue("sent for review", waitFor(auth::isFinishing));
        assertEquals("提交成功，请等待审核", latestToast());
        // The backend records the submitted request on the signed-in user.
        assertEquals("2", backend().users.get(me.getUser_id()).verified);
    }
}
