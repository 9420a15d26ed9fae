/*
 * Holds one cached thread pool, created when the class loads, which every caller of getThreadPool
 * shares.
 */
package com.evvivex.tv.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background jobs.
 */
public class ThreadManager {

    /**
     * A cached pool starts threads as jobs arrive and reuses idle ones.
     */
    private static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();

    private ThreadManager() {
    }

    public static ExecutorService getThreadPool() {
        return THREAD_POOL;
    }
}
