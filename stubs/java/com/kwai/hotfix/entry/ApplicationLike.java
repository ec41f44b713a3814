// Stand-in for the hot-fix SDK's application delegate: the application it wraps.
package com.kwai.hotfix.entry;

import android.app.Application;

public class ApplicationLike {
    private final Application application;

    public ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
