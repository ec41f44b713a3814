package com.kwai.middleware.bonfire;

public final class BuildConfig {
}
