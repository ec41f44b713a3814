/*
 * Reads the clipboard and, if it holds text, shows that text in a tappable container in place of
 * the support text. Otherwise it hides the container and shows the support text. Each run installs
 * a fresh ClipboardClickListener holding the text just read, so a tap always pastes the value from
 * the latest check.
 */
package app.publish.editor.link.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.flutter.channel.ViewIds
import app.media.ClipboardHelper
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class ClipboardChecker(val activity: LinkEditorActivity) : Runnable {
    override fun run() {
        val clipText = ClipboardHelper.getClipboardText(activity)
        // Whitespace-only text, for example "  ", counts as empty.
        if (clipText.isNotEmpty() && clipText.isNotBlank()) {
            activity.findViewById<AppCompatTextView>(ViewIds.clipBoardText).text = clipText
            activity.findViewById<ConstraintLayout>(ViewIds.clipBoardContainer).visibility =
                View.VISIBLE
            activity.findViewById<AppCompatTextView>(ViewIds.supportText).visibility = View.GONE
        } else {
            activity.findViewById<ConstraintLayout>(ViewIds.clipBoardContainer).visibility =
                View.GONE
            activity.findViewById<AppCompatTextView>(ViewIds.supportText).visibility = View.VISIBLE
        }
        activity.findViewById<ConstraintLayout>(ViewIds.clipBoardContainer)
            .setOnClickListener(ClipboardClickListener(this, clipText))
    }
}
