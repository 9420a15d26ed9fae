/*
 * Buys a car for 30 days from the side menu's car shop and then rides it. Plan 3's coins are
 * bought first. The purchase sheet's term is chosen, and after paying, the app opens the user's
 * own cars. The test checks the server's balance, expiry and in-use prop, and that the button text
 * flips from use to cancel.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.HonorableCarActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyHonorabbleCarActivity;

import org.junit.Test;

import standin.backend.Backend;

/** Slide menu → 座驾: buy a car for 30 days, then ride it from 我的座驾. */
public class CarsTest extends LiveRoomJobTest {

    @Test
    public void userBuysACarAndUsesIt() throws Exception {
        User me = signIn("13900007201");
        buyCoins("3");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineCar);
        HonorableCarActivity cars = (HonorableCarActivity) follow(nextScreen(main));
        assertTrue("the cars", waitFor(() -> withText(cars, "跑车") != null));

        // The buy button is found inside the car's row, and it opens a dialog sheet of terms.
        tap(row(withText(cars, "跑车")).findViewById(R.id.ib_buy));
        View sheet = latestDialog().getWindow().getDecorView();
        assertTrue("the terms", waitFor(() -> withText(sheet, "30天") != null));
        tapCell(withText(sheet, "30天"));
        tap(sheet.findViewById(R.id.tv_sure));
        // A successful purchase moves straight on to the user's own cars screen.
        Activity mine = follow(nextScreen(cars));
        assertTrue(mine instanceof MyHonorabbleCarActivity);
        Backend.User account = backend().users.get(me.getUser_id());
        // Plan 3 gives 980 coins, and 30 days of this car cost 350.
        assertEquals(980 - 350, backend().balance(account));
        // The car is prop "1", and its value is the expiry in milliseconds, more than 29 days
        // ahead.
        assertTrue("30 days", account.props.get("1") > System.currentTimeMillis() + 29 * 86400000L);

        assertTrue("my car", waitFor(() -> withText(mine, "使用座驾") != null));
        tap(withText(mine, "使用座驾"));
        assertTrue("riding it", waitFor(() -> withText(mine, "取消座驾") != null));
        // Riding the car sets propInUse to its id on the server.
        assertEquals("1", account.propInUse);
    }
}
