/*
 * Text watcher that enables the preview button only when the link input has text. It sets the
 * button's alpha to match, so a disabled button looks faded.
 */
package app.publish.editor.link.listeners

import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class PreviewButtonWatcher(private val activity: LinkEditorActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: android.text.Editable?) {
        val previewButton = activity.findViewById<AppCompatTextView>(ViewIds.previewButton)
        val text = activity.findViewById<AppCompatEditText>(ViewIds.inputText).text
        previewButton.isEnabled = !(text.isNullOrEmpty())

        // Alpha follows isEnabled as just set. For example, empty input gives disabled and 0.75,
        // while "a" gives enabled and 0.9.
        activity.findViewById<AppCompatTextView>(ViewIds.previewButton).alpha =
            if (activity.findViewById<AppCompatTextView>(ViewIds.previewButton).isEnabled) {
                0.9f
            } else 0.75f
    }
}
