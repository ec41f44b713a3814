/*
 * Builds one Epoxy model per fan, keyed by user id, followed by a padded footer. All fan models
 * share the same visibleItems map. Only assigning data or hasMore triggers a rebuild; changes made
 * inside the map do not.
 */
package com.zensarel.hlg.ui.relation

import app.follow.ui.FooterModel
import app.relation.fans.FanEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.main.feed.Fan

class FansController : EpoxyController() {
    var data: List<Fan>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var hasMore = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var visibleItems = hashMapOf<String, Boolean>()

    override fun buildModels() {
        val fanList = data ?: return
        fanList.forEachIndexed { index, fans ->
            add(FanEpoxyModel().apply {
                id(fans.user.userId)
                user(fans.user)
                position(index)
                visibleItems(this@FansController.visibleItems)
            })
        }

        // Added whenever data is non-null, even when the list is empty.
        add(FooterModel().apply {
            id("footer")
            padding(36f)
            hasMore(this@FansController.hasMore)
        })
    }
}
