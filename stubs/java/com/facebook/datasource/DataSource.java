// Stand-in for Fresco's data source: subscribe(subscriber, executor) runs the fetch on the executor and hands the
// result or the failure to the subscriber.
package com.facebook.datasource;

import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class DataSource<T> {
    private final Callable<T> fetch;
    private T result;
    private Throwable failure;

    public DataSource(Callable<T> fetch) {
        this.fetch = fetch;
    }

    public T getResult() {
        return result;
    }

    public Throwable getFailureCause() {
        return failure;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void subscribe(BaseBitmapDataSubscriber subscriber, Executor executor) {
        executor.execute(() -> {
            try {
                result = fetch.call();
            } catch (Throwable t) {
                failure = t;
            }
            if (failure == null && result != null) subscriber.onNewResult((DataSource) this);
            else subscriber.onFailure((DataSource) this);
        });
    }
}
