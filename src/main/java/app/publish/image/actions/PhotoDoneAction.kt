/*
 * Handles the photo Done button. It logs the click with the creation id, saves the current edit
 * model with the sticker panel's tag stickers placed into its image model, and then closes the
 * editor.
 */
package app.publish.image.actions

import android.os.Bundle
import app.event.EventTracker
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.publish.edit.PublishEditImageModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class PhotoDoneAction(private val activity: ImageEditorActivity) : Function0<Unit> {
    override fun invoke() {
        val params = Bundle()
        // craft may be null, in which case the creation id is logged as null.
        val creationId = activity.viewModel.craft?.creationId
        params.putString("creation_id", creationId)
        EventTracker.trackClick("PHOTO_DONE_BUTTON", "2063028", params)
        // With no edit model for epoxyId, null is saved. If the edit model has no image model, it
        // is saved with a null image model.
        activity.saveEditModel(
            activity.viewModel.getEditModel(activity.epoxyId)?.copy(
                imageModel = activity.viewModel.getEditModel(activity.epoxyId)?.imageModel?.copy(stickers = activity.findViewById<StickerPanel>(ViewIds.stickerPanel).tagStickerList)
            ),
            false,
        )
        // finish runs only after saveEditModel has returned.
        activity.finish()
    }
}
