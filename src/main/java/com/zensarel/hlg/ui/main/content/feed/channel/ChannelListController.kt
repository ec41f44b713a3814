/*
 * Epoxy controller for a channel list: setting list or currentChannel requests a rebuild, and each
 * build emits one row per channel, flagging the row equal to currentChannel as selected.
 */
package com.zensarel.hlg.ui.main.content.feed.channel

import app.feed.channel.ui.ChannelItemModel_
import app.model.space.SpaceModel_
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.feedback.HashTagIndexDto

class ChannelListController(
    val clickListener: ((HashTagIndexDto) -> Unit)
) : EpoxyController() {
    var currentChannel: HashTagIndexDto? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var list: List<HashTagIndexDto>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        list?.forEach { item ->
            ChannelItemModel_().apply {
                // Rows are keyed by the hashtag id, so Epoxy can match them across rebuilds.
                id(item.hashTag.id)
                clickListener(this@ChannelListController.clickListener)
                channel(item)
                selected(currentChannel == item)
            }.also {
                add(it)
            }
        }
        // The spacer is added even when list is null or empty.
        SpaceModel_().apply {
            heightDp(16)
            id("spaceBottom")
        }.also {
            add(it)
        }
    }
}
