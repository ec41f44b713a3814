// Stand-in for the relation SDK's page loader base: getList(count) loads the page at mPageCursor and moves it on.
package com.kwai.middleware.artorias.internal;

import java.util.List;

import io.reactivex.Observable;

public abstract class PageLoader<T extends Unique<?>> {
    /** Where the next page starts (a row offset or the server's next-page offset); 0 is the first page. */
    public long mPageCursor;

    public abstract Observable<List<T>> getList(int count);

    /** A negative cursor (the server's next offset after the last page) means no more pages. */
    public boolean noMore() {
        return mPageCursor < 0;
    }

    public void resetCursor() {
        mPageCursor = 0;
    }
}
