// The views of layout fragment_video_detail, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_video_detail

import kotlinx.android.synthetic.FragmentViews
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.FollowButton
import com.zensarel.hlg.ui.components.feed.CommentImageButton
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer

/**
 * Each read searches the fragment's current view tree again, so code using one view several times
 * in a method can hold it in a local; all ten are null while the fragment has no view.
 */
val Fragment.commentInputRecyclerView get() = FragmentViews.find<EpoxyRecyclerView>(this, R.id.commentInputRecyclerView)
val Fragment.commentLayout get() = FragmentViews.find<CommentImageButton>(this, R.id.commentLayout)
val Fragment.contentLayout get() = FragmentViews.find<VideoDetailContentView>(this, R.id.contentLayout)
val Fragment.detailPlay get() = FragmentViews.find<AppCompatImageView>(this, R.id.detailPlay)
val Fragment.detailTime get() = FragmentViews.find<AppCompatTextView>(this, R.id.detailTime)
/**
 * The type argument is unchecked inside find, so a view of another class under this id fails only
 * where the caller uses it as DetailVideoPlayer.
 */
val Fragment.detailVideo get() = FragmentViews.find<DetailVideoPlayer>(this, R.id.detailVideo)
val Fragment.followButton get() = FragmentViews.find<FollowButton>(this, R.id.followButton)
val Fragment.garneBexAvatar get() = FragmentViews.find<AppCompatImageView>(this, R.id.garneBexAvatar)
val Fragment.progressContainer get() = FragmentViews.find<PlayerProgressContainer>(this, R.id.progressContainer)
/**
 * Typed as plain View, so callers get only View members from it.
 */
val Fragment.divider get() = FragmentViews.find<View>(this, R.id.divider)
