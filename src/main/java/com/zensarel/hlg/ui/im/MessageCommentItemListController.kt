/*
 * Builds an Epoxy list with one comment row per entry in a message card's comment details, and
 * rebuilds whenever a new card is assigned. Each row gets the whole card plus its position, and
 * passes clicks and long clicks on to the optional callbacks.
 */
package com.zensarel.hlg.ui.im

import app.base.common.ui.item.CommentItemModel
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.message.MessageCardModel

class MessageCommentItemListController(
    val onClick: ((commentId: String) -> Unit)? = null,
    val onLongClick: (() -> Unit)? = null,
) :
    EpoxyController() {

    var messageCardData: MessageCardModel? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        val targetMessageCardData = messageCardData
        if (targetMessageCardData != null) {
            // A null card or a null comment list builds no rows.
            targetMessageCardData.commentDetails?.forEachIndexed { index, _ ->
                CommentItemModel().apply {
                    cardData(targetMessageCardData)
                    this.index(index)
                    // Rows are keyed by position, so each id is unique within one build.
                    this.id(index)
                    this.commentClickListener { commentId ->
                        onClick?.invoke(commentId)
                    }
                    this.longClickListener {
                        onLongClick?.invoke()
                    }
                }.also { add(it) }
            }
        }
    }
}
