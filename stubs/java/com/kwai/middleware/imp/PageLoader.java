// Stand-in for the comment SDK's page loader: each loadMore() fetches the next page through the API service.
package com.kwai.middleware.imp;

import com.kwai.middleware.imp.model.CommentListResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class PageLoader<T> {
    public static final String NO_MORE = "no_more";

    public interface PageSource {
        Observable<CommentListResponse> load(String pcursor);
    }

    private final PageSource source;
    private String pcursor;
    private long allCount;

    public PageLoader(PageSource source) {
        this.source = source;
    }

    public boolean noMore() {
        return NO_MORE.equals(pcursor);
    }

    public long getAllCount() {
        return allCount;
    }

    @SuppressWarnings("unchecked")
    public Observable<List<T>> loadMore() {
        if (noMore()) return Observable.just(new ArrayList<>());
        return source.load(pcursor).map(r -> {
            pcursor = r.mPcursor == null || r.mPcursor.isEmpty() ? NO_MORE : r.mPcursor;
            allCount = r.mAllCount;
            return r.mComments == null ? new ArrayList<T>() : (List<T>) r.mComments;
        });
    }
}
