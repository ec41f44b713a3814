package com.velbeno.gifshow.push;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.velbeno.gifshow.push";
}
