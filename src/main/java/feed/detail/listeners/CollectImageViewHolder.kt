package feed.detail.listeners

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.CollectImageView

/** The collect view and the post it was bound to, which the collect and uncollect requests run for. */
class CollectImageViewHolder(val collectView: CollectImageView, val feed: Feed?)
