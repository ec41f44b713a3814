/*
 * Keeps one process-wide map from URL path to throttle deadline, measured on the elapsed-realtime
 * clock so changes to wall-clock time do not shift it. ThrottlingConsumerV2 records deadlines and
 * ThrottlingInterceptorV2 checks them. Entries are never removed; an expired one stops matching
 * and stays until overwritten.
 */
package com.velbeno.retrofit.throttling.v2;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

public class ThrottlingManagerV2 {

  /**
   * Holder idiom: the instance is created on the first get() call, and class initialization makes
   * that creation happen once across threads.
   */
  static class Holder {
    public static final ThrottlingManagerV2 instance = new ThrottlingManagerV2();
  }

  public static ThrottlingManagerV2 get() {
    return Holder.instance;
  }

  public ConcurrentHashMap<String, ThrottlingConfigV2> configMap = new ConcurrentHashMap<>();

  private ThrottlingManagerV2(){}

  public ThrottlingResult checkThrottlingResult(String urlPath) {
    ThrottlingConfigV2 throttlingConfigV2 = configMap.get(urlPath);
    // Strictly greater: a window recorded at 1000 with 500 ms blocks up to 1499 and lets requests
    // pass from 1500.
    if (throttlingConfigV2 != null && throttlingConfigV2.timeoutTimestamp > SystemClock.elapsedRealtime()) {
      return new ThrottlingResult(true, throttlingConfigV2.errorMessage);
    } else {
      return new ThrottlingResult(false, "");
    }
  }

  public void recordThrottleState(String urlPath, long throttlingMs, String errorMessage) {
    // A zero or negative throttlingMs gives a deadline that is not in the future, so nothing is
    // blocked.
    ThrottlingConfigV2 config = new ThrottlingConfigV2(SystemClock.elapsedRealtime() + throttlingMs, errorMessage);
    configMap.put(urlPath, config);
  }


  static class ThrottlingResult {
    public final boolean throttled;
    public final String message;

    public ThrottlingResult(boolean throttled, String message) {
      this.throttled = throttled;
      this.message = message;
    }
  }

  static class ThrottlingConfigV2 {
    public final long timeoutTimestamp;
    public final String errorMessage;

    public ThrottlingConfigV2(long timeoutTimestamp, String errorMessage) {
      this.timeoutTimestamp = timeoutTimestamp;
      this.errorMessage = errorMessage;
    }
  }

}
