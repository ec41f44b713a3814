package com.velbeno.patch;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.velbeno.patch";
}
