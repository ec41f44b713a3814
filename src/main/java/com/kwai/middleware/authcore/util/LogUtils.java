package com.kwai.middleware.authcore.util;

/**
 * Callers keep the d/e call shape, but nothing is ever written.
 */
public class LogUtils {
  // Logging is disabled; both methods are no-ops.
  public static void d(String tag, String message) {
  }

  public static void e(String tag, String message) {
  }
}
