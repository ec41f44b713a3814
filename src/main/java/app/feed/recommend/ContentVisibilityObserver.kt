/*
 * Reacts to each Boolean value by giving the content container and the network error view opposite
 * visibilities, using GONE so the hidden one takes no layout space.
 */
package app.feed.recommend

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.main.content.feed.recommend.RecommendFragment

// Shows the content when the tab list loaded, otherwise the error view.
class ContentVisibilityObserver(val fragment: RecommendFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // True is the only value that shows content; false and null both fall through to the error
        // branch.
        if (t == true) {
            // Each lookup is cast to a non-null type, so a missing view throws rather than being
            // skipped.
            val contentContainer = fragment.`_$_findCachedViewById`(ViewIds.contentContainer) as LinearLayout
            contentContainer.visibility = View.VISIBLE
            val errorView = fragment.`_$_findCachedViewById`(ViewIds.errorView) as NetWorkErrorView
            errorView.visibility = View.GONE
        } else {
            val contentContainer = fragment.`_$_findCachedViewById`(ViewIds.contentContainer) as LinearLayout
            contentContainer.visibility = View.GONE
            val errorView = fragment.`_$_findCachedViewById`(ViewIds.errorView) as NetWorkErrorView
            errorView.visibility = View.VISIBLE
        }
    }
}
