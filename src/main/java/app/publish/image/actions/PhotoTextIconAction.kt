/*
 * Opens the photo's text input, logging the click first and pre-filling the input with the image
 * model's current text.
 */
package app.publish.image.actions

import android.os.Bundle
import app.event.EventTracker
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.PublishEditView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class PhotoTextIconAction(private val activity: ImageEditorActivity) : Function0<Unit> {
    override fun invoke() {
        val params = Bundle()
        params.putString("creation_id", activity.viewModel.craft?.creationId)
        EventTracker.trackClick("PHOTO_TEXT_ICON", "2063026", params)
        // Falls back to an empty string when there is no edit model, image model or text.
        activity.findViewById<PublishEditView>(ViewIds.editView).showInput(activity.viewModel.getEditModel(activity.epoxyId)?.imageModel?.text ?: "")
    }
}
