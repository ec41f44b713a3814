/*
 * Text watcher that removes every newline from the link input, keeping it on a single line.
 */
package app.publish.editor.link.listeners

import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class NewlineStripWatcher(private val activity: LinkEditorActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: android.text.Editable?) {
        val currentText = activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.toString()
        // For example, pasted "a\nb" becomes "ab".
        if (currentText.contains('\n')) {
            // setText runs this watcher again, but the new text has no newline, so the second pass
            // changes nothing and the loop stops.
            activity.findViewById<AppCompatEditText>(ViewIds.inputText).setText(
                activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.toString().replace("\n", "")
            )
        }
    }
}
