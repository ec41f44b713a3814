/*
 * Handles taps on the photo text label. If the label has text, it records a click event carrying
 * the craft's creation id and opens the edit view's text input, filled with the image model's
 * stored text.
 */
package app.publish.image.actions

import android.os.Bundle
import android.view.View
import app.flutter.channel.ViewIds
import app.event.EventTracker
import com.zensarel.hlg.ui.components.ImageLabel
import com.zensarel.hlg.ui.components.publish.PublishEditView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class PhotoTextClickListener(
    private val activity: ImageEditorActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = activity.findViewById<ImageLabel>(ViewIds.label).getText().toString()
        // An empty label ends the tap with no event and no input.
        if (text.isEmpty()) return
        val extras = Bundle().apply {
            putString("creation_id", activity.viewModel.craft?.creationId)
        }
        EventTracker.trackClick("PHOTO_TEXT", "2061945", extras)
        // The input opens empty when there is no edit model, image model or text.
        activity.findViewById<PublishEditView>(ViewIds.editView).showInput(
            activity.viewModel.getEditModel(activity.epoxyId)?.imageModel?.text ?: ""
        )
    }
}
