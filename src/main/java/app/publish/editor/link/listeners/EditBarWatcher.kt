/*
 * After each edit of the link input, tells the edit bar whether to show its close button. It also
 * shows the delete button only when the input holds non-space text.
 */
package app.publish.editor.link.listeners

import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorBar

class EditBarWatcher(private val activity: LinkEditorActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: android.text.Editable?) {
        val text = activity.findViewById<AppCompatEditText>(ViewIds.inputText).text;
        activity.findViewById<LinkEditorBar>(ViewIds.editBar)
            .updateCloseButtonState(!(text.isNullOrEmpty()))
        val deleteButton = activity.findViewById<AppCompatImageView>(ViewIds.deleteButton)
        // This test is for blank, not empty. With "  " the bar gets true, but the delete button
        // stays hidden.
        if (activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.isNullOrBlank()) {
            deleteButton.visibility = View.GONE
        } else {
            deleteButton.visibility = View.VISIBLE
        }
    }
}
