/*
 * Click listener that hands the bar's enabled state, read at click time, to a Boolean callback.
 */
package app.publish.editor.link.listeners

import android.view.View
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorBar

class BarActionListener(private val bar: LinkEditorBar, private val callback: (Boolean) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        callback(bar.enabled)
    }
}
