/*
 * Delayed step of a selection. It scrolls the thumbnail list to the position unless it is -1, then
 * calls showGuideOnce in either case.
 */
package app.publish.listeners

import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R

class ThumbnailScrollRunnable(
    private val holder: ComponentSelectListener,
    private val position: Int
) : Runnable {
    override fun run() {
        if (position != -1) holder.activity.findViewById<EpoxyRecyclerView>(R.id.thumbnailList)
            .smoothScrollToPosition(position)
        holder.activity.showGuideOnce()
    }
}
