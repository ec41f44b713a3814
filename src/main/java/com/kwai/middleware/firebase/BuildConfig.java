package com.kwai.middleware.firebase;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.kwai.middleware.firebase";
}
