/*
 * Calls the item-top service for the feed's item, sending 0 when top is true and 1 otherwise.
 */
package app.feed.list

import app.api.ItemTopApi
import com.zensarel.hlg.model.main.feed.Feed

class SetTopRequest(private val feed: Feed, private val top: Boolean) {
    suspend operator fun invoke() =
        ItemTopApi.getItemTopService().setItemTop(feed.itemId, if (top) 0 else 1)
}
