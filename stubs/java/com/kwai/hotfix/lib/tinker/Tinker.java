// Stand-in for the hot-fix SDK's Tinker instance: hot fix is not enabled here, so no patch is fetched or applied.
package com.kwai.hotfix.lib.tinker;

import android.content.Context;

public class Tinker {
    private final Context context;

    public Tinker(Context context) {
        this.context = context;
    }

    public boolean isTinkerEnabled() {
        return false;
    }

    public Context getContext() {
        return context;
    }
}
