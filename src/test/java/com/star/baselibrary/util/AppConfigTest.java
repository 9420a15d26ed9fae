/*
 * Checks on a Robolectric application that AppConfig gives an empty token before any write. It
 * also checks that values under access_token and user_id are kept apart, and that remove drops
 * access_token, accepts a key never stored, and keeps user_id.
 */
package com.star.baselibrary.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored values every request and screen reads: the access token and the other properties. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void tokenIsEmptyUntilStoredAndSurvivesOtherWrites() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = AppConfig.getAppConfig();
        assertEquals("", config.getToken(app));

        config.set(app, "access_token", "guest-token");
        config.set(app, "user_id", "7");
        assertEquals("guest-token", config.getToken(app));
        assertEquals("7", config.get(app, "user_id"));

        config.remove(app, "access_token", "not-there");
        assertEquals("", config.getToken(app));
        assertEquals("7", config.get(app, "user_id"));
    }
}
