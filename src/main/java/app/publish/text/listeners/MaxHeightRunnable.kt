/*
 * Caps the input field's height so it fits in the container above the counter and the editor bar.
 * It must run after layout, because unmeasured views report a height of zero.
 */
package app.publish.text.listeners

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class MaxHeightRunnable(private val activity: TextEditorActivity) : Runnable{
    override fun run() {
        // For example, a container of 1200 px minus a 40 px counter and a 120 px bar gives 1040
        // px.
        activity.findViewById<EditText>(ViewIds.inputText).maxHeight = activity.findViewById<RelativeLayout>(ViewIds.container).height -
                activity.findViewById<TextView>(ViewIds.leftNumber).height - activity.findViewById<TextEditorBar>(ViewIds.textEditBar).height
    }
}
