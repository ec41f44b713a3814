/*
 * Adds vertical gaps between chat list items. The first item gets spacing only below it, the last
 * only above it, and every other item on both sides. Adjacent items are therefore separated by
 * twice spacing, and the list's outer edges get no gap.
 */
package app.ui.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.util.display.DensityUtils

class ChatSpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Integer division rounds down, so an odd DensityUtils.dpToPx result such as 21 gives spacing 10 and a gap
     * of 20.
     */
    val spacing: Int = DensityUtils.dpToPx(context, 8) / 2
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, so they get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        when {
            // In a one-item list this branch matches first, so the only item gets a bottom offset
            // only.
            position == 0 -> {
                outRect.bottom = spacing
            }

            // With no adapter the comparison is against null and never matches, so the else branch
            // applies.
            position == parent.adapter?.itemCount?.minus(1) -> {
                outRect.top = spacing
            }

            else -> {
                outRect.top = spacing
                outRect.bottom = spacing
            }
        }
    }
}
