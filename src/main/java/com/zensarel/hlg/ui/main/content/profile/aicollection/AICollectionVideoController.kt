/*
 * Builds one video item model per feed in feedList. Each item's click is wired to the
 * jumpDetailActivity callback, and every item receives the same lifecycle owner and the same
 * visibleItemList set. Only assigning feedList requests a rebuild, so later changes to
 * lifecycleOwner or visibleItemList reach only models built after that.
 */
package com.zensarel.hlg.ui.main.content.profile.aicollection

import androidx.lifecycle.LifecycleOwner
import app.client.core.ui.main.content.profile.aicollection.AICollectionVideoItemModel
import com.zensarel.hlg.model.main.feed.Feed
import com.airbnb.epoxy.EpoxyController

class AICollectionVideoController(
    val jumpDetailActivity: ((Feed) -> Unit) ?= null,
    var lifecycleOwner: LifecycleOwner ?= null
) :EpoxyController() {

    var feedList : List<Feed> ?= null
        get() {
            return field
        }
        set(value) {
            field = value
            requestModelBuild()
        }

    //记录已经展示且未失活的holder
    var visibleItemList:MutableSet<String?> = mutableSetOf()

    override fun buildModels() {
        feedList?.let {
            it.forEachIndexed { index: Int, feed: Feed ->
                AICollectionVideoItemModel().apply {
                    feed(feed)
                    // index is the feed's position in feedList at build time.
                    index(index)
                    onItemClick {
                        jumpDetailActivity?.invoke(feed)
                    }
                    lifecycleOwner(lifecycleOwner)
                    // The same set instance is handed to every item, so additions or removals made
                    // through one item are seen by all items and by this controller.
                    visibleItemList(visibleItemList)
                    // Combines both ids, so itemId 5 and contentId 9 give "5:9". A null part is
                    // rendered as the text "null".
                    id("${feed.itemId}:${feed.contentId}")
                    add(this)

                }
            }
        }
    }
}
