package feed.detail.listeners

import android.view.View
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

/**
 * Each click is passed to the title view's own toggle.
 */
class ToggleExpandClickListener(val titleView: ExpandableTitleView) : View.OnClickListener {
    override fun onClick(v: View) {
        titleView.toggle()
    }
}
