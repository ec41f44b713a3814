/*
 * True locks feed paging and hides the tab container. False shows the container and enables paging
 * unless the feed has exactly one tab. With no tab list loaded, the size compares as null, which
 * is not 1, so paging is enabled.
 */
package app.main.feed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds

class PagingVisibilityObserver(private val fragment: FeedFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment
            .requireView()
            .findViewById<com.zensarel.hlg.ui.components.mainPager.FixedViewPager>(
                ViewIds.feedLayout)
            .setPagingEnabled(
                !value && fragment.viewModel.feedTab.value?.tabs?.size != 1,
            )
        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.tabContainer)
            .visibility = if (value) View.GONE else View.VISIBLE
    }
}
