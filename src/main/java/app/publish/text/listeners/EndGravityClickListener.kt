/*
 * On click, runs the caller's action first, then marks end (code 2) as the selected alignment on
 * the editor bar.
 */
package app.publish.text.listeners

import android.view.View
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class EndGravityClickListener(private val editBar: TextEditorBar, private val action: () -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        action()
        editBar.setGravity(2)
    }

}
