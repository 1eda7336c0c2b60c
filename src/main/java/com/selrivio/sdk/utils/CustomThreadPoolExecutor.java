package com.selrivio.sdk.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared pool for short background work (sound playback, config fetches). Tasks queue when all
 * threads are busy; idle threads end after 30 seconds.
 */
public final class CustomThreadPoolExecutor {
    public static final ThreadPoolExecutor threadPoolExecutor =
            new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    private CustomThreadPoolExecutor() {
    }
}
