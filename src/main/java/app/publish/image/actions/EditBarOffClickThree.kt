/*
 * Click listener that sets the edit bar's reduce state to false before the callback runs, so the
 * callback sees it.
 */
package app.publish.image.actions

import android.view.View
import com.zensarel.hlg.ui.publish.editor.image.ImageEditBar

class EditBarOffClickThree(private val editBar: ImageEditBar, private val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        editBar.updateReduceState(false)
        callback()
    }
}
