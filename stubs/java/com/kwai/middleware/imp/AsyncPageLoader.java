// Stand-in for the comment SDK's callback-style page loader (see PageLoader).
package com.kwai.middleware.imp;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class AsyncPageLoader<T> {
    public interface Callback<D> {
        void onLoaded(D data, boolean noMore);

        void onError(Throwable throwable);
    }

    private final PageLoader<T> loader;
    private Disposable running;

    public AsyncPageLoader(PageLoader<T> loader) {
        this.loader = loader;
    }

    public boolean noMore() {
        return loader.noMore();
    }

    public long getAllCount() {
        return loader.getAllCount();
    }

    public void loadMore(final Callback<List<T>> callback) {
        if (running != null && !running.isDisposed()) return;
        running = loader.loadMore().subscribe(data -> callback.onLoaded(data, loader.noMore()), callback::onError);
    }
}
