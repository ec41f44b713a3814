/*
 * Handles confirming photo text: it logs the click with the creation id and the text length, then
 * hands the text to the activity.
 */
package app.publish.image.actions

import android.os.Bundle
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class PhotoTextDoneAction(private val activity: ImageEditorActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        val params = Bundle()
        params.putString("creation_id", activity.viewModel.craft?.creationId)
        // length counts UTF-16 chars, so one emoji can add 2 to text_num.
        params.putInt("text_num", text.length)
        EventTracker.trackClick("PHOTO_TEXT_DONE_ICON", "2063027", params)
        activity.updateText(text)
    }
}
