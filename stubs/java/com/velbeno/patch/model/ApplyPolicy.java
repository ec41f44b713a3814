// Stand-in for the patch SDK's policies for making an applied patch (or a rollback) take effect: none restarts
// anything here.
package com.velbeno.patch.model;

import android.content.Context;

public enum ApplyPolicy {
    KILL_ON_BACKGROUND(context -> { });

    public final Applier mApplier;

    ApplyPolicy(Applier applier) {
        mApplier = applier;
    }

    public interface Applier {
        void apply(Context context);
    }
}
