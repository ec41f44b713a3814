/*
 * Click listener that empties the link input field of the editor activity.
 */
package app.publish.editor.link.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class ClearInputClickListener(private val activity: LinkEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clearing edits the field's Editable in place, so any attached text watchers run. A null
        // text does nothing.
        activity.findViewById<AppCompatEditText>(ViewIds.inputText).text?.clear()
    }
}
