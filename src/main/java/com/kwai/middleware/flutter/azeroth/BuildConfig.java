package com.kwai.middleware.flutter.azeroth;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.kwai.middleware.flutter.azeroth";
}
