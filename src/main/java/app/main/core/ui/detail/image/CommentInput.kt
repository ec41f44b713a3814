package app.main.core.ui.detail.image

import app.detail.fragment.CommentInputModel
import com.airbnb.epoxy.EpoxyController

/** Adds the comment input row to a controller, as Epoxy's generated DSL would. */
inline fun EpoxyController.commentInput(init: CommentInputModel.() -> Unit) {
    CommentInputModel().apply(init).addTo(this)
}
