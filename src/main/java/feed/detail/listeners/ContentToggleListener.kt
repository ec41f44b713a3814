package feed.detail.listeners

import com.zensarel.hlg.ui.components.feed.ExpandableTitleView
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView

/**
 * Keeps the charge head in step with the title's expand and collapse events.
 */
class ContentToggleListener(val contentView: VideoDetailContentView) : ExpandableTitleView.OnToggleListener {

    override fun onExpand() {
        contentView.expandChargeHeadOf()
    }

    override fun onCollapse() {
        contentView.collapseChargeHeadOf()
    }
}
