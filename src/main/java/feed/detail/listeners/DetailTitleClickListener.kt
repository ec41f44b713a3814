/*
 * On each click, finds the title view inside the content view by its id and toggles it.
 */
package feed.detail.listeners

import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView

class DetailTitleClickListener(val contentView: VideoDetailContentView) : View.OnClickListener {
    override fun onClick(v: View) {
        // The title view is looked up afresh on every click.
        val titleView = contentView.findViewById<ExpandableTitleView>(ViewIds.detailTitle)
        titleView.toggle()
    }
}
