/*
 * On click, first restores or snaps the layout, then runs the supplied callback, in that order.
 */
package app.ui.detail.gestures

import android.view.View
import com.zensarel.hlg.ui.components.detail.NextLayout

class NextLayoutClickListener(
    val layout: NextLayout,
    val callback: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        layout.restoreOrSnap()
        callback()
    }
}
