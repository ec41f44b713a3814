// Stand-in for the Azeroth SDK's schedulers: its I/O scheduler is RxJava's.
package com.kwai.middleware.azeroth.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AzerothSchedulers {
    private AzerothSchedulers() {}

    public static Scheduler io() {
        return Schedulers.io();
    }
}
