/*
 * On click, runs the caller's action first, then marks start (code 0) as the selected alignment on
 * the editor bar.
 */
package app.publish.text.listeners

import android.view.View
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class StartGravityClickListener(private val editBar: TextEditorBar, val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
        editBar.setGravity(0)
    }

}
