package app.account

import app.api.HashTagService

/** The hashtag page's two feeds (hot and latest), a page at a time from the cursors the last page gave. */
class HashtagFeedRepository private constructor() {
    private val service by lazy { HashTagService.createService() }

    suspend fun fetchLatestFeed(hashTagId: String, latestCursor: String, hottyCursor: String, requestId: String) =
        service.getLatestHashTagFeed(hashTagId, latestCursor, hottyCursor, requestId)

    suspend fun fetchHotFeed(hashTagId: String, latestCursor: String, hottyCursor: String, requestId: String) =
        service.getHashTagHeat(hashTagId, latestCursor, hottyCursor, requestId)

    object Holder {
        private val repository by lazy { HashtagFeedRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
