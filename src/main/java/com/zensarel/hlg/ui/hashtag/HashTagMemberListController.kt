/*
 * Builds one Epoxy row per member, keyed by the member's user id and given its list index, plus a
 * trailing footer once data exists. Each property setter requests a rebuild.
 */
package com.zensarel.hlg.ui.hashtag

import com.zensarel.hlg.model.main.feed.Fan

import app.follow.ui.FooterModel
import app.relation.fans.FanEpoxyModel
import com.airbnb.epoxy.EpoxyController

class HashTagMemberListController : EpoxyController() {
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

    override fun buildModels() {
        data?.forEachIndexed { index, fan ->
            FanEpoxyModel()
                .id(fan.user.userId)
                .user(fan.user)
                .position(index)
                .addTo(this)
        }

        // The footer is left out while data is null, so the list stays blank until the first
        // result; hasMore is passed through to it.
        FooterModel().id("footer").setFooterHeight(36f).hasMore(hasMore).addIf(data != null, this)
    }
}
