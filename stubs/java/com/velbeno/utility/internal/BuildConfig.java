// Stand-in for the utility SDK's build flags: a release build.
package com.velbeno.utility.internal;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
