/*
 * Hides the channel switcher's background mask 700 ms after the call. This is skipped if the
 * coroutine is cancelled while it waits.
 */
package feed.detail.listeners

import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer
import kotlinx.coroutines.delay

internal suspend fun channelSwitcherFadeCoroutine(container: ChannelSwitcherContainer) {
    delay(700)
    container.findViewById<View>(ViewIds.bgMask).alpha = 0F
}
