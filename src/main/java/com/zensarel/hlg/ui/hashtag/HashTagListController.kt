/*
 * Turns the hashtag list, the has-more flag and the viewer's user id into Epoxy rows. Setting any
 * of the three requests a rebuild.
 */
package com.zensarel.hlg.ui.hashtag

import com.zensarel.hlg.model.hashtag.HashTagListItem

import app.follow.ui.FooterModel
import app.hashtag.HashTagListModel_
import com.airbnb.epoxy.EpoxyController

class HashTagListController : EpoxyController() {
    var data: List<HashTagListItem>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var hasMore = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var currentUserId: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        data?.forEach {
            HashTagListModel_()
                .id(it.id)
                .item(it)
                .currentUserId(currentUserId)
                .addTo(this)
        }
        // The footer is added only once data is set, so nothing shows before the first result. An
        // empty list yields the footer alone, and 3 items give 3 rows plus the footer.
        FooterModel().id("footer").setFooterHeight(36f).hasMore(hasMore).addIf(data != null, this)
    }
}
