package com.evvivex.tv.utils;

import android.app.Activity;

/**
 * The activity last created on the current thread; BaseActivity sets it.
 */
public class ThreadLocalManager {

    public static ThreadLocal<Activity> tl = new ThreadLocal<>();

    private ThreadLocalManager() {
    }
}
