// Stand-in for the VOD player SDK's prefetch task: a URL, its cache key and a priority.
package com.kwai.video.ksvodplayerkit.prefetcher;

public class NomalPrefetchModel {
    public final String url;
    public final String cacheKey;
    public final int priority;

    public NomalPrefetchModel(String url, String cacheKey, int priority) {
        this.url = url;
        this.cacheKey = cacheKey;
        this.priority = priority;
    }
}
