package com.velbeno.upgrade;

public final class BuildConfig {
}
