/*
 * Applies each emitted float as the background alpha of the bottom bar found in the main
 * fragment's view; requireView throws if that view is gone.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar
import com.zensarel.hlg.ui.main.MainFragment
import app.flutter.channel.ViewIds

internal class BottomBarAlphaObserver(
    private val mainFragment: MainFragment
) : Observer<Float> {
    override fun onChanged(value: Float) {
        mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar)
            .setBgAlpha(value)
    }
}
