package app.main.content.profile

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.util.display.DensityUtils

/** The about tab's two-column grid spacing: 4dp around each hashtag group. */
class ProxyChannel(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = DensityUtils.dpToPx(recyclerView.context, 4)
        outRect.set(space, space, space, space)
    }
}
