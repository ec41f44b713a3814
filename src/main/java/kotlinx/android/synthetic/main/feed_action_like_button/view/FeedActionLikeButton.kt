package kotlinx.android.synthetic.main.feed_action_like_button.view

import android.view.View
import android.widget.TextView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

// Views of layout feed_action_like_button, looked up under a view that holds it.

val View.detailLike: FeedActionLottieImage get() = findViewById(R.id.detailLike)

val View.detailLikeCount: TextView get() = findViewById(R.id.detailLikeCount)
