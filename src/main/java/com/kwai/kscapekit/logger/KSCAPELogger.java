/*
 * Static logging front end that forwards to one LogDelegate installed with setLogger. A call is
 * dropped when enabled is false or no delegate is set, and any Exception the delegate throws is
 * swallowed, so logging does not throw Exception into the caller. Short overloads pass a null
 * Throwable and, for warn and error, the tag "capekit".
 */
package com.kwai.kscapekit.logger;

import androidx.annotation.Keep;

import ext.sdk.log.api.LogDelegate;

public class KSCAPELogger {
  public static LogDelegate logger;
  public static boolean enabled = true;

  public static void setLogger(LogDelegate newLogger) {
    logger = newLogger;
  }

  public static void info(String tag, String msg) {
    info(tag, msg, null);
  }

  public static void info(String tag, String msg, Throwable th) {
    if(enabled) {
      // The static field is read once into a local, so the null check and the call use the same
      // delegate even if setLogger runs in between; the other methods follow the same pattern.
      LogDelegate current = logger;
      if(current != null) {
        try {
          current.i(tag, msg, th);
        } catch (Exception e) {
          // logging failures are ignored
        }
      }

    }
  }

  public static void warn(String msg) {
    warn("capekit", msg, null);
  }

  public static void warn(String tag, String msg, Throwable th) {
    if(enabled) {
      LogDelegate current = logger;
      if(current != null) {
        try {
          current.w(tag, msg, th);
        } catch (Exception e) {
          // logging failures are ignored
        }
      }

    }
  }

  public static void error(String msg) {
    error("capekit", msg, null);
  }

  public static void error(String tag, String msg) {
    error(tag, msg, null);
  }

  public static void error(String tag, String msg, Throwable th) {
    if(enabled) {
      LogDelegate current = logger;
      if(current != null) {
        try {
          current.e(tag, msg, th);
        } catch (Exception e) {
          // logging failures are ignored
        }
      }

    }
  }

  @Keep
  public static void nativeCallDebugLogger(int level, String tag, String msg) {
    if(enabled) {
      LogDelegate current = logger;
      if(current != null) {
        try {
          switch(level) {
            case 2:
              current.v(tag, msg, null);
              break;
            case 3:
              current.d(tag, msg, null);
              break;
            case 4:
              current.i(tag, msg, null);
              break;
            case 5:
              current.w(tag, msg, null);
              break;
            case 6:
              current.e(tag, msg, null);
              break;
            default:
              current.v(tag, msg, null);
          }
        } catch (Exception e) {
          // logging failures are ignored
        }
      }

    }
  }
}
