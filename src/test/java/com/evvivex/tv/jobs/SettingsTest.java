/*
 * Drives the settings screen end to end, starting from a signed-in launch. It clears a cache file
 * the test seeds, then opens the about page. It then checks for an update twice: first against the
 * catalogue as it is, then after raising the catalogue's package code so an update is offered,
 * downloaded and sent to the installer. The download is read from a temporary uploads folder, so
 * the test writes the apk there first and deletes it at the end.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.AgnetWebViewActivity;
import com.evvivex.tv.ui.activity.MySetActivity;
import com.evvivex.tv.ui.activity.SplashActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The settings hub: clear the cache, about us, check for a new version, download and install it. */
public class SettingsTest extends JobTest {

    @Test
    public void settingsClearsCacheOpensAboutAndInstallsANewerVersion() throws Exception {
        signIn("13800000001");
        // These two preferences are set before launch so that following the splash screen lands on
        // the main screen, which the tap on ll_mineSetting needs.
        SPUtils.getInstance().put("isShowDialog", "1");
        MyApplication.getInstance().setProperty("firstlaunch", "false");
        Activity main = follow(nextScreen(open(SplashActivity.class)));
        tap(main, R.id.ll_mineSetting);
        MySetActivity set = (MySetActivity) follow(nextScreen(main));

        File cached = new File(set.getCacheDir(), "old.bin");
        // The 4096 bytes give the cache a nonzero size, so the 0.0MB label after clearing shows
        // that the label was refreshed as well as the file deleted.
        Files.write(cached.toPath(), new byte[4096]);
        tap(set, R.id.rv_clear_cache);
        assertFalse(cached.exists());
        assertEquals("0.0MB", ((TextView) set.findViewById(R.id.tv_clear_cache)).getText().toString());

        tap(set, R.id.rv_about_us);
        Intent about = nextScreen(set);
        assertEquals(AgnetWebViewActivity.class.getName(), about.getComponent().getClassName());
        // The about page is a web page under the backend's base URL.
        assertEquals(base + "h5/about", about.getStringExtra("url"));

        tap(set, R.id.rv_check_new);
        // At this point the catalogue offers no newer package, so the first check reports that the
        // app is up to date.
        assertTrue(waitFor(() -> "当前已经是最新版了".equals(latestToast())));
        // The download is read from this temp folder, so the apk must exist before the dialog's
        // download starts.
        File apk = new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads/app.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[2048]);
        // Raising last_package.code to 303 makes the next check find a newer version.
        backend().catalogue.getAsJsonObject("last_package").add("code", new JsonPrimitive("303"));
        try {
            tap(set, R.id.rv_check_new);
            assertTrue("update dialog", waitFor(() -> latestDialog() != null && latestDialog().isShowing()));
            tap(latestDialog().findViewById(R.id.versionchecklib_version_dialog_commit));
            tap(withText(latestDialog().getWindow().getDecorView(), "确定"));
            Intent[] install = new Intent[1];
            // The install intent arrives asynchronously once the download ends; the one-element
            // array lets the lambda store it.
            waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            // If waitFor timed out, install[0] is still null and the assertion reports null
            // instead of throwing.
            assertEquals("the downloaded apk goes to the installer", "application/vnd.android.package-archive",
                    install[0] == null ? null : install[0].getType());
        } finally {
            // The apk is deleted in finally so that later tests reading the same folder never find
            // it, even after a failure.
            apk.delete();
        }
    }
}
