package app.detail.fragment

import android.view.View

/**
 * Works out the space under the last comment once the list has been laid out: the gap between the
 * page's bottom and the list's bottom, clamped to 0.
 */
class ImageLayoutChangeListener(private val fragment: ImageDetailFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first, so the space is worked out only once, on the first layout.
        v.removeOnLayoutChangeListener(this)
        val difference = fragment.requireView().height - v.bottom
        fragment.imageListController.commentSpaceHeight = if (difference <= 0) 0 else difference
    }
}
