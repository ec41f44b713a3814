/*
 * One-shot listener that shows the fragment's comment dialog on the first layout change of its
 * view.
 */
package app.detail.ui

import android.view.View
import com.zensarel.hlg.ui.detail.DetailBaseFragment

class FragmentLayoutListener(
    private val fragment: DetailBaseFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregistering first keeps later layouts from opening the dialog again.
        view.removeOnLayoutChangeListener(this)
        fragment.showCommentDialog()
    }
}
