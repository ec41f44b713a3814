/*
 * Runs the centre action first, then sets alignment 1 on the bar, the same order the left and
 * right listeners use.
 */
package app.publish.editor.text.ui

import android.view.View
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class AlignCenterClickListener(
    private val bar: TextEditorBar,
    private val listener: Function0<Unit>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.invoke()
        bar.setGravity(1)
    }
}
