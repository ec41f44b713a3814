// Stand-in (under its obfuscated name) for the thread-instrumentation runtime's executors: a(n, name) is a fixed pool
// of n threads carrying the name.
package e.i.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import instrument.thread.shadow.runtime.NamedThreadPoolExecutor;

public final class f_2 {
    private f_2() {}

    public static ExecutorService a(int threads, String name) {
        return new NamedThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                name, false);
    }
}
