/*
 * On click, passes the link editor bar's current enabled flag to the callback as isLink.
 */
package app.publish.link.listeners

import android.view.View
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorBar

class LinkEditorBarClickListener(private val editBar: LinkEditorBar, val callback: (isLink: Boolean) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        callback(editBar.enabled)
    }

}
