package com.velbeno.gifshow.passport.retrofit;

public final class BuildConfig {
}
