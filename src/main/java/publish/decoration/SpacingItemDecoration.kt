package publish.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.util.display.DensityUtils

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Half of DensityUtils.dpToPx(context, 8) on each facing side, so two neighbours together leave the full
     * value between them.
     */
    private val spacing: Int = DensityUtils.dpToPx(context, 8) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取item的位置
        val position = parent.getChildAdapterPosition(view)
        // Skips views that have no adapter position, leaving outRect unchanged.
        if (position == -1) return

        // 处理第一个item
        if (position == 0) {
            outRect.bottom = spacing
        }
        // 处理最后一个item
        else if (position == parent.adapter?.itemCount?.minus(1)) {
            outRect.top = spacing
        }
        // 处理中间的item
        else {
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }
}
