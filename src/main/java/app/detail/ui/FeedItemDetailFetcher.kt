/*
 * Suspends while requesting the detail for one fixed feed item id.
 */
package app.detail.ui

import app.api.FeedItemDetailApi

class FeedItemDetailFetcher(private val itemId: String) {
    suspend fun fetch() = FeedItemDetailApi.getFeedItemDetailService().getFeedItemDetail(itemId)
}
