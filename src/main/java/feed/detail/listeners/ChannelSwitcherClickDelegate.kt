/*
 * Passes a click on the channel switcher to the container's listener. Nothing happens when the
 * listener is null.
 */
package feed.detail.listeners

import android.view.View
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer

class ChannelSwitcherClickDelegate(
    private val container: ChannelSwitcherContainer
) : View.OnClickListener {
    override fun onClick(v: View?) {
        container.listener?.onClick(v)
    }
}
