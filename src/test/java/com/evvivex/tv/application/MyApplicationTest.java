/*
 * Saves a user while a guest access token is already set, reads the user back through the
 * application's getters and through AppConfig under "user_id", then logs out and checks that the
 * user fields read as empty strings while the token survives.
 */
package com.evvivex.tv.application;

import static org.junit.Assert.assertEquals;

import com.evvivex.tv.entity.response.User;
import com.star.baselibrary.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-in user is kept in the stored properties; logging out removes it but keeps the guest token. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void savedUserIsReadBackAndQuitLoginClearsItButKeepsTheToken() {
        MyApplication app = MyApplication.getInstance();
        app.setProperty("access_token", "guest-token");
        User user = new User();
        user.setUser_id("42");
        user.setNickname("Ann");
        user.setPhone("13800000000");
        user.setAvatar("http://127.0.0.1/a.png");
        app.saveUserInfo(user);

        assertEquals("42", app.getUserId_2());
        assertEquals("Ann", app.getUserName());
        assertEquals("13800000000", app.getPhone());
        // The user id is also readable through AppConfig, not only through the application's
        // getters.
        assertEquals("42", AppConfig.getAppConfig().get(app, "user_id"));

        app.quitLogin();

        assertEquals("", app.getUserId_2());
        assertEquals("", app.getUserName());
        assertEquals("", app.getAvatar());
        // quitLogin leaves access_token as it was.
        assertEquals("guest-token", app.getAccessToken());
    }
}
