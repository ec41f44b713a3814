package com.kwai.middleware.artorias.util;

import com.kwai.middleware.azeroth.async.Async;

import g.c.Scheduler;
import g.c.a.b.AndroidSchedulers;
import g.c.i.Schedulers;

public class KwaiSchedulers {

  public static final Scheduler MAIN = AndroidSchedulers.mainThread();
  /**
   * Fixed at two threads, so at most two tasks on it run at once. DB uses a cached pool that grows
   * as needed.
   */
  public static final Scheduler NETWORKING = Schedulers
      .from(Async.newFixedThreadPoolExecutor("networking-thread", 2));
  public static final Scheduler DB = Schedulers.from(Async.getCacheThreadPoolExecutor());
}
