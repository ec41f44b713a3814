/*
 * Holds one throttling rule: a delay before the next request and an absolute wall-clock expiry,
 * e.g. 60000 ms passed at time T expires at T+60000.
 */
package com.velbeno.retrofit.throttling;

public class ThrottlingConfig {
  public final long mNextRequestSleepMs;

  public final long mPolicyExpireMs;

  public ThrottlingConfig(long policyExpireMs, long nextRequestSleepMs) {
    mPolicyExpireMs = System.currentTimeMillis() + policyExpireMs;
    mNextRequestSleepMs = nextRequestSleepMs;
  }
}
