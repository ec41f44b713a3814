/*
 * Forwards each click to the callback with the bar's closeEnabled flag, read at click time rather
 * than when the listener is built.
 */
package app.publish.editor.text.ui

import android.view.View
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class ActionClickListener(
    private val bar: TextEditorBar,
    private val listener: Function1<Boolean, Unit>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.invoke(bar.closeEnabled)
    }
}
