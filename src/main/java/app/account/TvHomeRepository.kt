/*
 * Sends a home-feed request to FeedApi through a lazily created singleton.
 */
package app.account

import app.api.FeedApi

/** The home feed's requests: a tab's page of recommended posts. */
class TvHomeRepository private constructor() {

    /**
     * All six arguments go through unchanged, and appService may be null. The API is fetched from
     * the provider on every call.
     */
    suspend fun fetchFeed(
        appService: String?,
        tabCode: String,
        reqType: Int,
        scene: Int,
        isWarmup: Boolean,
        requestId: String
    ) = FeedApi.provider.getApi().getRecommendFeed(appService, tabCode, reqType, scene, isWarmup, requestId)

    companion object {
        private val repository by lazy { TvHomeRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
