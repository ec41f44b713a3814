/*
 * Handles a tap on the clipboard container. It logs a tracking event and puts the captured
 * clipboard text into the input field with the cursor at its end. Then it hides the container and
 * shows the support text again, the same state the checker uses for an empty clipboard.
 */
package app.publish.editor.link.listeners

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.flutter.channel.ViewIds
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

/**
 * The checker is held only to reach its activity. clipText is fixed when the checker ran and is
 * not read again here.
 */
class ClipboardClickListener(
    private val clipboardChecker: ClipboardChecker,
    private val clipText: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val params = Bundle().apply {
            putString(
                "creation_id",
                clipboardChecker.activity.viewModel.craft?.creationId
            )
        }
        EventTracker.trackClick("LINK_CUT_BUTTON", "2063241", params)

        val inputText = clipboardChecker.activity.findViewById<AppCompatEditText>(ViewIds.inputText)
        inputText.setText(clipText)
        // The cursor goes after the last character. A null text gives position 0.
        inputText.setSelection(
            clipboardChecker.activity.findViewById<AppCompatEditText>(ViewIds.inputText).text?.length
                ?: 0
        )
        clipboardChecker.activity.findViewById<ConstraintLayout>(ViewIds.clipBoardContainer).visibility =
            View.GONE
        clipboardChecker.activity.findViewById<AppCompatTextView>(ViewIds.supportText).visibility =
            View.VISIBLE
    }

}
