/*
 * Records the vertical scroll direction on the fragment after each scroll step of the
 * RecyclerView.
 */
package app.detail.image

import androidx.recyclerview.widget.RecyclerView
import app.detail.fragment.ImageDetailFragment

class DetailScrollListener(private val fragment: ImageDetailFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A zero dy stores null, a negative dy (content scrolled toward the top) stores true, and
        // a positive dy stores false.
        fragment.pendingBottomVisible = if (dy == 0) null else if (dy <= 0) true else false
    }
}
