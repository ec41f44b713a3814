package feed.detail.listeners

import com.zensarel.hlg.ui.components.feed.ExpandableTitleView
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView

/**
 * Keeps the bottom space and its view-more in step with the title's expand and collapse events.
 */
class ContentToggleListener(val contentView: VideoDetailContentView) : ExpandableTitleView.ExpandCollapseListener {

    override fun onExpanded() {
        contentView.expandSpace()
    }

    override fun onCollapsed() {
        contentView.hideViewMore()
    }
}
