/*
 * Shared RxJava schedulers, created once when the class loads: the Android main thread, a fixed
 * pool of two threads for network calls, and a cached pool for database queries.
 */
package com.kwai.middleware.artorias.util;

import com.kwai.middleware.azeroth.async.Async;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class KwaiSchedulers {

  public static final Scheduler MAIN = AndroidSchedulers.mainThread();
  public static final Scheduler NETWORKING = Schedulers
      .from(Async.newFixedThreadPoolExecutor("networking-thread", 2));
  public static final Scheduler DB = Schedulers.from(Async.getCacheThreadPoolExecutor());
}
