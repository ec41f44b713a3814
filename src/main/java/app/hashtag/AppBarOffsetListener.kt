/*
 * Reacts to app bar scrolling on the hashtag screen. It records in the shared flag whether the bar
 * is fully expanded and passes collapsing offsets to the view model. It also fades the header
 * views in as the bar collapses and shows the chat button only when the bar is fully collapsed.
 */
package app.hashtag

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.ui.components.HashTagFollowButton
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import com.zensarel.hlg.ui.hashtag.HashTagActivity
import app.flutter.channel.ViewIds
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * AppBar偏移监听器
 */
class AppBarOffsetListener(
    private val activity: HashTagActivity,
    private val expandedFlag: Ref.BooleanRef,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing, so
        // only 0 counts as expanded.
        expandedFlag.element = verticalOffset >= 0
        if(!expandedFlag.element) {
            // Only negative offsets are stored, so after the bar re-expands the view model keeps
            // the last collapsing offset.
            activity.viewModel.scrollOffset.value = verticalOffset
        }

        // This is the collapse fraction. With a totalScrollRange of 300, an offset of -150 gives
        // 0.5 and -300 gives 1.0, so header views are transparent when expanded and opaque when
        // collapsed.
        val alpha = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
        listOf(
            activity.`_$_findCachedViewById`(ViewIds.groupHeadGradient) as View,
            activity.`_$_findCachedViewById`(ViewIds.groupHeadBg) as View,
            activity.`_$_findCachedViewById`(ViewIds.groupIcon) as AppCompatImageView,
            activity.`_$_findCachedViewById`(ViewIds.titleFollowButton) as HashTagFollowButton,
            activity.`_$_findCachedViewById`(ViewIds.contentContainer) as LinearLayout,
        ).forEach {
            it.alpha = alpha
        }
        (activity.`_$_findCachedViewById`(ViewIds.chatButton) as HashTagChatButton).apply {
            // The chat button shows only once alpha reaches 1.0, meaning the bar is fully
            // collapsed.
            visibility = if(alpha >= 1.0f) View.VISIBLE else View.GONE
        }
    }
}
