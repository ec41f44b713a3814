package app.detail.fragment

import androidx.recyclerview.widget.RecyclerView

/**
 * Records the list's scroll direction for the bottom bar: null when dy is 0, true for upward
 * (negative) scrolling, false for downward.
 */
class ImageScrollListener(private val fragment: ImageDetailFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.pendingBottomVisible = if (dy == 0) null else dy <= 0
    }
}
