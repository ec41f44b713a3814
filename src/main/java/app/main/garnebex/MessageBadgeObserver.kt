/*
 * Pushes each unread count both to the bottom bar's message badge and to the app icon badge via
 * showAppBadge, passing null as its second argument.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar
import com.zensarel.hlg.ui.main.MainFragment
import com.velbeno.gifshow.push.badge.KwaiHomeBadger
import app.flutter.channel.ViewIds

internal class MessageBadgeObserver(
    private val mainFragment: MainFragment
) : Observer<Int> {
    override fun onChanged(value: Int) {
        mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar)
            .messageBar.setBadgeCount(value)
        KwaiHomeBadger.showAppBadge(mainFragment.requireContext(), null, value)
    }
}
