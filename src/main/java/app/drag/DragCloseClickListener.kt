/*
 * Clicking the attached view closes the wrapped DragToClose.
 */
package app.drag

import android.view.View
import com.zensarel.hlg.ui.drag.DragToClose

internal class DragCloseClickListener(
    private val dragToClose: DragToClose
) : View.OnClickListener {
    override fun onClick(it: View?) {
        dragToClose.close()
    }
}
