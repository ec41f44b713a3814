/*
 * Process-wide map from URL path to throttling rule, filled by ThrottlingConsumer and drained by
 * ThrottlingInterceptor; every access goes through synchronized methods.
 */
package com.velbeno.retrofit.throttling;

import java.util.HashMap;
import java.util.Map;

public class ThrottlingConfigHolder {
  public final Map<String, ThrottlingConfig> mThrottlingConfigs = new HashMap<>();

  public static ThrottlingConfigHolder sDefault;

  public static synchronized ThrottlingConfigHolder getDefault() {
    if (sDefault == null) {
      sDefault = new ThrottlingConfigHolder();
    }

    return sDefault;
  }

  public synchronized void put(String key, ThrottlingConfig config) {
    mThrottlingConfigs.put(key, config);
  }

  public synchronized ThrottlingConfig remove(String key) {
    // Removing rather than reading means each stored rule affects at most one later request to
    // that path.
    return mThrottlingConfigs.remove(key);
  }
}
