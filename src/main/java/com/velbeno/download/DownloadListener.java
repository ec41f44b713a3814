/*
 * An abstract set of callbacks for download task events, one method per event, each given the task
 * and some given byte counts as well. A listener carries the task ID it is registered under. The
 * releaseOnDestroy helpers use that ID to remove the listener from the DownloadManager when an
 * activity or fragment lifecycle reaches DESTROY.
 */
package com.velbeno.download;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.internal.functions.Functions;

public abstract class DownloadListener {

    public int mTaskId;

    public abstract void pending(DownloadTask task, long soFarBytes, long totalBytes);

    public abstract void progress(DownloadTask task, long soFarBytes, long totalBytes);

    public abstract void blockComplete(DownloadTask task);

    public abstract void completed(DownloadTask task);

    public abstract void paused(DownloadTask task, long soFarBytes, long totalBytes);

    public abstract void error(DownloadTask task, Throwable throwable);

    public abstract void warn(DownloadTask task);

    public abstract void started(DownloadTask task);

    public abstract void lowStorage(DownloadTask task);

    public abstract void connected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes);

    public abstract void resumed(DownloadTask task, long soFarBytes, long totalBytes);

    public abstract void canceled(DownloadTask task);

    /**
     * The ID must be set by the time a DESTROY event arrives. Until then mTaskId keeps its default
     * of 0, and the removal uses that value.
     */
    public final void setId(int taskId) {
        this.mTaskId = taskId;
    }

    public final DownloadListener releaseOnDestroy(RxFragmentActivity activity) {
        // On DESTROY the listener removes itself from the DownloadManager, and takeUntil ends
        // this subscription right after that same event.
        activity.lifecycle().doOnNext(event -> {
            if (event == ActivityEvent.DESTROY) {
                DownloadManager.getInstance().removeListener(mTaskId, this);
            }
        }).takeUntil(event -> event == ActivityEvent.DESTROY).subscribe(Functions.emptyConsumer());
        return this;
    }

    /**
     * Works like the activity version but keys on FragmentEvent.DESTROY: removal and the end of
     * the subscription both happen on that event. Returns this listener so the call can be chained
     * where it is registered.
     */
    public final DownloadListener releaseOnDestroy(RxFragment fragment) {
        fragment.lifecycle().doOnNext(event -> {
            if (event == FragmentEvent.DESTROY) {
                DownloadManager.getInstance().removeListener(mTaskId, this);
            }
        }).takeUntil(event -> event == FragmentEvent.DESTROY).subscribe(Functions.emptyConsumer());
        return this;
    }
}
