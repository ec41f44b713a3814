/*
 * Caps the input's height so that it, the counter and the bar together fit inside the container.
 */
package app.publish.editor.text.ui

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import android.widget.RelativeLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class MaxHeightUpdater(
    private val activity: TextEditorActivity
) : Runnable {
    override fun run() {
        // Uses measured heights, so it gives a sensible value only after layout; for example,
        // container 1600, counter 60 and bar 140 give a maxHeight of 1400.
        activity.findViewById<AppCompatEditText>(ViewIds.inputText).maxHeight =
            activity.findViewById<RelativeLayout>(ViewIds.container).height -
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).height -
                activity.findViewById<TextEditorBar>(ViewIds.textEditBar).height
    }
}
