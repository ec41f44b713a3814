/*
 * Opens the fragment's comment dialog after the next layout pass of the view it is attached to.
 */
package app.detail

import android.view.View
import com.zensarel.hlg.ui.detail.DetailBaseFragment

class DetailLayoutChangeListener(private val fragment: DetailBaseFragment) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this fire only once, so later relayouts do not reopen the
        // dialog.
        view.removeOnLayoutChangeListener(this)
        fragment.showCommentDialog()
    }
}
