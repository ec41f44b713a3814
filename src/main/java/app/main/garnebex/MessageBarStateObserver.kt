/*
 * Shows the message bar's dot only for true, while false and null both hide it; each branch looks
 * the bottom bar up again through requireView, which throws if the view is gone.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar
import com.zensarel.hlg.ui.main.MainFragment
import app.flutter.channel.ViewIds

internal class MessageBarStateObserver(
    private val mainFragment: MainFragment
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar)
                .messageBar.showDot()
        } else {
            mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar)
                .messageBar.hideDot()
        }
    }
}
