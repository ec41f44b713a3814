// The views of layout feed_action_like_button, as the Kotlin Android Extensions plugin exposed them on a View holding it.
package kotlinx.android.synthetic.main.feed_action_like_button.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

val View.detailLike: FeedActionLottieImage get() = findViewById(R.id.detailLike)
val View.detailLikeCount: AppCompatTextView get() = findViewById(R.id.detailLikeCount)
