/*
 * On click, opens the charge list route through ARouter, passing the detail view's feed itemId as
 * feed_item_id, read at click time.
 */
package feed.detail.listeners

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView

class ChargeListClickListener(val detailView: VideoDetailContentView): View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/app/chargeList")
            .withString("feed_item_id", detailView.feed.itemId)
            .navigation()
    }
}
