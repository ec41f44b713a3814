/*
 * Builds a single comment-input row and rebuilds it when the mention list or draft text changes,
 * passing its input and emoji clicks to optional callbacks.
 */
package com.zensarel.hlg.ui.detail.video

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList
import app.main.core.ui.detail.image.commentInput

class VideoInputCommentController(
    var onInputClicked: (() -> Unit)? = null,
    var onEmojiClicked: ((emoji: String) -> Unit)? = null,
    var emojiVisible: Boolean,
    var background: Int? = R.drawable.bg_corner_24_fff5f5f5
) : EpoxyController() {
    /**
     * Every assignment rebuilds, even of the same list.
     */
    var nameIndex: AtList? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var myComment: String = ""
        set(value) {
            // An equal string skips the rebuild.
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }

    override fun buildModels() {
        commentInput {
            id("commentInput")
            atList(nameIndex)
            myComment(this@VideoInputCommentController.myComment)
            onClicked { onInputClicked?.invoke() }
            // Qualified so it reads the controller's callback, not the model's same-named setter.
            onEmojiClicked { this@VideoInputCommentController.onEmojiClicked?.invoke(it) }
            // Changing emojiVisible or background alone requests no rebuild.
            showEmoji(emojiVisible)
            spannable(false)
            background(background)
        }
    }
}
