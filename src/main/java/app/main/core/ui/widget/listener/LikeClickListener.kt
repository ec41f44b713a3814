package app.main.core.ui.widget.listener

import android.view.View
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.LikeImageButton

/**
 * A tap on the like button toggles the like of the bound feed, from the user.
 */
class LikeClickListener(
    private val button: LikeImageButton,
    private val feed: Feed?,
    private val tabClassId: String?,
    private val tabClassName: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        button.toggleLike(feed, tabClassId, tabClassName)
    }
}
