// Stand-in for the Azeroth logger: events are written to the platform log (no log upload here). It keeps the current
// page (setCurrentPage) and the one before it, which give the URL and refer URL packages.
package com.kwai.middleware.azeroth.logger;

import android.util.Log;

public class ILogger {
    private static final String TAG = "AzerothLogger";
    private volatile Page currentPage;
    private volatile Page referPage;

    private static UrlPackage urlPackage(Page page) {
        return page == null ? null : new UrlPackage(page.name, page.identity, page.pageType, page.params);
    }

    public UrlPackage buildUrlPackage(android.app.Activity activity) {
        return urlPackage(currentPage);
    }

    public UrlPackage buildReferUrlPackage(android.app.Activity activity) {
        return urlPackage(referPage);
    }

    public synchronized void setCurrentPage(Page page) {
        referPage = currentPage;
        currentPage = page;
        Log.i(TAG, "page " + page);
    }

    public void addCustomProtoEvent(CustomProtoEvent event) {
        Log.i(TAG, event.type + " (" + (event.payload == null ? 0 : event.payload.length) + " bytes) from "
                + (event.commonParams == null ? null : event.commonParams.sdkName));
    }

    public void addCustomStatEvent(CustomStatEvent event) {
        Log.i(TAG, "stat " + event);
    }

    public void addElementShowEvent(ElementShowEvent event) {
        Log.i(TAG, "show " + event);
    }

    public void addExceptionEvent(ExceptionEvent event) {
        Log.i(TAG, "exception " + event);
    }

    public void addTaskEvent(TaskEvent event) {
        Log.i(TAG, "task " + event);
    }
}
