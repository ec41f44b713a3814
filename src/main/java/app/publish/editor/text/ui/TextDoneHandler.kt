/*
 * Handles the done tap. When editing is allowed, it logs the text length and alignment, saves both
 * through the activity, hides the keyboard and closes the screen. Otherwise it shows a short toast
 * and the screen stays open.
 */
package app.publish.editor.text.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import app.media.DisplayUtils
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity

class TextDoneHandler(
    private val activity: TextEditorActivity
) : Function1<Boolean, Unit> {
    override fun invoke(canEdit: Boolean) {
        // When canEdit is false, nothing is logged or saved.
        if (canEdit) {
            EventTracker.trackClick(
                "TEXT_DONE_BUTTON",
                "2061940",
                Bundle().apply {
                    putString("creation_id", activity.viewModel.craft?.creationId)
                    putInt("text_num", activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.toString().length)
                    putInt("align_type", activity.alignType)
                }
            )
            // Saves before finish() so the text and alignment are stored before the screen closes.
            activity.updateInputText(
                activity.alignType, activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.toString()
            )
            DisplayUtils.hideKeyboard(
                activity,
                (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.windowToken
            )
            activity.finish()
        } else {
            Toast.makeText(activity, 2131821275, Toast.LENGTH_SHORT).show()
        }
    }
}
