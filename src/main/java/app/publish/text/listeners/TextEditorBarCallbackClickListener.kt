/*
 * On click, hands the text editor bar's current closeEnabled flag to the callback as isOpen.
 */
package app.publish.text.listeners

import android.view.View
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class TextEditorBarCallbackClickListener(private val textEditBar: TextEditorBar, val callback: (isOpen: Boolean) -> Unit) : View.OnClickListener{
    override fun onClick(v: View?) {
        callback(textEditBar.closeEnabled)
    }

}
