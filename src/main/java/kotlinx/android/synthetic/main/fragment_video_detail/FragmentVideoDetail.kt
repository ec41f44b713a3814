// The views of layout fragment_video_detail, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_video_detail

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

val Fragment.commentInputRecyclerView: EpoxyRecyclerView get() = requireView().findViewById(R.id.commentInputRecyclerView)
val Fragment.commentLayout: CommentImageButton get() = requireView().findViewById(R.id.commentLayout)
val Fragment.contentLayout: VideoDetailContentView get() = requireView().findViewById(R.id.contentLayout)
val Fragment.detailPlay: AppCompatImageView get() = requireView().findViewById(R.id.detailPlay)
val Fragment.detailTime: AppCompatTextView get() = requireView().findViewById(R.id.detailTime)
val Fragment.detailVideo: DetailVideoPlayer get() = requireView().findViewById(R.id.detailVideo)
val Fragment.followButton: FollowButton get() = requireView().findViewById(R.id.followButton)
val Fragment.garneBexAvatar: AppCompatImageView get() = requireView().findViewById(R.id.garneBexAvatar)
val Fragment.progressContainer: PlayerProgressContainer get() = requireView().findViewById(R.id.progressContainer)
val Fragment.divider: View get() = requireView().findViewById(R.id.divider)
