/*
 * Calls the item-top service for feed.itemId, sending 0 when top is true and 1 otherwise.
 */
package app.feed.list

import app.api.ItemTopApi
import com.zensarel.hlg.model.main.feed.Feed

suspend fun setTopCoroutine(feed: Feed, top: Boolean) = ItemTopApi.getItemTopService().setItemTop(feed.itemId, if (top) 0 else 1)
