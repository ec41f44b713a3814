/*
 * Warms caches at startup from the home tab list: it requests the first-level home data and, once
 * that succeeds, walks its tabs. The default tab's feed is fetched at once through
 * CacheManager.cache, and its callback preloads images with Glide or a video through KSPrefetcher.
 * Every other tab only gets a PreloadRequest registered for later. The tab type picks the API: 0,
 * 1 and 3 use the recommend feed, 2 the follow feed and 4 the btv home call; any other type is
 * skipped in both branches.
 */
package app.startup

import android.app.Application
import api.interceptor.cache.CacheManager
import api.interceptor.cache.RequestCacheStore
import app.api.TabClassApi
import app.api.FeedFollowService
import app.api.FeedApi
import app.net.cache.CachedCall
import app.net.cache.PreloadRequest
import app.task.ContextTask
import com.bumptech.glide.Glide
import com.kwai.video.ksvodplayerkit.prefetcher.KSPrefetcher
import com.kwai.video.ksvodplayerkit.prefetcher.NomalPrefetchModel

class FeedPrefetchInitializer : ContextTask<Application> {
    override fun execute(value: Application) {
        // All the code below runs inside this success callback. No feed request is made or
        // registered unless the tab list call succeeds and a() yields a non-null value.
        CacheManager.cache(
            CachedCall(TabClassApi.getApi().getHomeLevel1Call()),
            value,
            success = { t ->
                val body = t.a()
                if (body != null) {
                    // apply makes RequestCacheStore the receiver for the addRequest calls in the
                    // non-default branch.
                    RequestCacheStore.apply {
                        for (tab in body.tabs) {
                            // 当前默认标签直接缓存，其余标签只登记预加载请求
                            if (tab.id == body.defaultTabId) {
                                when (tab.type) {
                                    // The default tab's first feed page is fetched and cached now
                                    // using tab.id. Its callback preloads image URLs into Glide's
                                    // cache.
                                    0, 1, 3 -> CacheManager.cache(
                                        CachedCall(
                                            FeedApi.provider.getApi().getRecommendFeedCall("", tab.id, 0, 1, false, "")
                                        ), value,
                                        success = { feedResp ->
                                            val resp = feedResp.a()
                                            if (resp != null) {
                                                // Layout type 2 reads feed.images, which is iterated
                                                // without a null check. Every other layout reads the
                                                // nullable previewImages and skips any feed where it
                                                // is null.
                                                if (resp.layoutType == 2) {
                                                    val feeds = resp.feeds
                                                    if (feeds != null) {
                                                        for (feed in feeds) {
                                                            for (info in feed.images) {
                                                                Glide.with(value).load(info.url).preload()
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    val feeds = resp.feeds
                                                    if (feeds != null) {
                                                        for (feed in feeds) {
                                                            val images = feed.previewImages
                                                            if (images != null) {
                                                                for (info in images) {
                                                                    Glide.with(value).load(info.url).preload()
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    )
                                    // The follow feed is cached with no success callback, so no
                                    // images are preloaded for it.
                                    2 -> CacheManager.cache(
                                        CachedCall(FeedFollowService.service.fetchFollowFeedCall("0", "", "")), value
                                    )
                                    // Only the first media of the first feed of the first hashtag
                                    // group is used, and only when all three lists are non-empty;
                                    // an empty hashTagFeeds, for example, skips all prefetching.
                                    4 -> CacheManager.cache(
                                        CachedCall(FeedApi.provider.getApi().getBtvHomeCall()), value,
                                        success = { response ->
                                            val resp = response.a()
                                            if (resp != null && resp.hashTagFeeds.size > 0 && resp.hashTagFeeds[0].feeds.size > 0 && resp.hashTagFeeds[0].feeds[0].mediaInfos.size > 0) {
                                                var feedMediaInfo =
                                                    resp.hashTagFeeds[0].feeds[0].mediaInfos[0].video
                                                // A null video passes a null URL into
                                                // NomalPrefetchModel. The cache key comes from the
                                                // same media entry.
                                                KSPrefetcher.getInstance().addTask(
                                                    NomalPrefetchModel(
                                                        feedMediaInfo?.url,
                                                        resp.hashTagFeeds[0].feeds[0].mediaInfos[0].cacheKey,
                                                        0
                                                    )
                                                )
                                                // The first image of that same feed is preloaded
                                                // only when the images list is non-empty.
                                                if (resp.hashTagFeeds[0].feeds[0].images.size > 0) {
                                                    Glide.with(value)
                                                        .load(resp.hashTagFeeds[0].feeds[0].images[0].url)
                                                        .preload()
                                                }
                                            }
                                        }
                                    )
                                }
                            } else {
                                // Non-default tabs are not fetched here. Each call's request()
                                // only builds the request without running it, and the number
                                // paired with it is 2000L for types 0 to 3 and 1500L for type 4.
                                when (tab.type) {
                                    0, 1, 3 -> addRequest(
                                        PreloadRequest(
                                            FeedApi.provider.getApi().getRecommendFeedCall("", tab.id, 0, 1, false, "")
                                                .request(),
                                            2000L
                                        )
                                    )
                                    2 -> addRequest(
                                        PreloadRequest(FeedFollowService.service.fetchFollowFeedCall("0", "", "").request(), 2000L)
                                    )
                                    4 -> addRequest(
                                        PreloadRequest(FeedApi.provider.getApi().getBtvHomeCall().request(), 1500L)
                                    )
                                }
                            }
                        }
                    }
                }

            })
    }
}
