// Stand-in for the Azeroth middleware's thread pools.
package com.kwai.middleware.azeroth.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class Async {
    private static final ExecutorService CACHED = Executors.newCachedThreadPool(named("azeroth-cached"));

    private Async() {}

    public static ThreadPoolExecutor newFixedThreadPoolExecutor(String name, int threads) {
        return (ThreadPoolExecutor) Executors.newFixedThreadPool(threads, named(name));
    }

    public static java.util.concurrent.Future<?> submit(Runnable runnable) {
        return CACHED.submit(runnable);
    }

    public static void execute(Runnable runnable) {
        CACHED.execute(runnable);
    }

    public static ExecutorService getCacheThreadPoolExecutor() {
        return CACHED;
    }

    private static java.util.concurrent.ThreadFactory named(String name) {
        AtomicInteger n = new AtomicInteger();
        return r -> new Thread(r, name + "-" + n.incrementAndGet());
    }
}
