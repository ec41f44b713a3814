/*
 * On a click on the image label, logs a PHOTO_TEXT click event tagged with the current creation
 * id. It then opens the edit view's text input, prefilled with the current image model's text.
 */
package app.ui.publish.imageedit

import android.os.Bundle
import android.view.View
import app.flutter.channel.ViewIds
import app.event.EventTracker
import com.zensarel.hlg.ui.components.ImageLabel
import com.zensarel.hlg.ui.components.publish.PublishEditView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class LabelClickListener(val editorActivity: ImageEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val label = editorActivity.findViewById<ImageLabel>(ViewIds.label)
        val labelText = label.text
        // An empty label ignores the click, so no event is tracked and no input opens.
        if (labelText.isEmpty()) {
            return
        }

        val bundle = Bundle()
        bundle.putString("task_id", editorActivity.viewModel.craft?.creationId)
        EventTracker.trackClick("PHOTO_TEXT", "2061945", bundle)
        // The prefill falls back to an empty string when the edit model, the image model or its
        // text is null.
        editorActivity.findViewById<PublishEditView>(ViewIds.editView)
            .showInput(editorActivity.viewModel.getEditModel(editorActivity.epoxyId)?.imageModel?.text ?: "")
    }
}
