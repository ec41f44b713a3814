// Stand-in for the hot-fix SDK's Tinker instance: hot fix is enabled (the app is built with it), so the patch SDK
// asks for patches; this host loads none (see com.velbeno.patch.PatchUtils.applyPatch).
package com.kwai.hotfix.lib.tinker;

import android.content.Context;

public class Tinker {
    private final Context context;

    public Tinker(Context context) {
        this.context = context;
    }

    public boolean isTinkerEnabled() {
        return true;
    }

    public Context getContext() {
        return context;
    }
}
