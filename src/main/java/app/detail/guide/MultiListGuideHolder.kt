/*
 * Shows a full-size multi-column video guide over a detail container the first time a multi-column
 * page is observed. observe registers an item-id observer that removes the guide. On the first
 * multi-column visit, it shows the guide at once if the container is attached, or defers to
 * AttachStateListener otherwise. The first-visit flag in MMKV is cleared even when the remote flag
 * disables the guide, so it is not retried on later visits.
 */
package app.detail.guide

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.media.GlobalMmkvHolder
import app.detail.FeedDetailViewModel
import app.detail.isMultiColumn
import app.util.ViewUtils
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.MultiListVideoGuideView

class MultiListGuideHolder(val fragment: Fragment, private val container: ViewGroup, val feed: Feed?) {

    private var guideView: MultiListVideoGuideView? = null

    fun observe(viewLifecycleOwner: LifecycleOwner, detailModel: FeedDetailViewModel) {
        detailModel.allTabViewModel?.currentItemId?.observe(viewLifecycleOwner, MultiListFeedObserver(this))
        // The MMKV flag defaults to true, so a fresh install counts as a first visit.
        if (detailModel.isMultiColumn() && GlobalMmkvHolder.mmkv.getBoolean("multi_column_first", true)) {
            if (MainAppLike.appConfig().getFlag("hlg_detailGuideStatus", true)) {
                if (ViewCompat.isAttachedToWindow(container)) {
                    show()
                } else {
                    container.addOnAttachStateChangeListener(AttachStateListener(container, this))
                }
            }
            GlobalMmkvHolder.mmkv.putBoolean("multi_column_first", false)
        }
    }

    fun show() {
        guideView = MultiListVideoGuideView(fragment.requireActivity())
        container.addView(guideView, MATCH_PARENT, MATCH_PARENT)

        // The guide is handed the container's scrolling ancestor as found by ViewUtils.
        guideView?.setScrollObjectView(ViewUtils.findScrollParent(container) as ViewGroup)
        guideView?.setId(R.id.multi_list_guide_view_id)
    }

    fun removeGuideView() {
        if (container.findViewById<View>(R.id.multi_list_guide_view_id) != null) {
            container.removeView(guideView)
        }
    }

    companion object
}
