/*
 * Handles a loaded home response by first signalling homeLoaded with a new object, then building
 * the channel switcher and view pager from the stored view, and only then binding the data into
 * them.
 */
package app.main.garnebex

import android.view.View
import com.zensarel.hlg.model.feedback.GarneBexHomeResp
import app.garnebex.GarneBexFragment
import app.media.env.AppEnv

internal class GarneBexHomeResponseHandler(
    private val fragment: GarneBexFragment,
    private val view: View
) : (GarneBexHomeResp) -> Unit {
    override fun invoke(data: GarneBexHomeResp) {
        fragment.homeViewModel.homeLoaded.value = Any()
        fragment.setupChannelSwitcher(view)
        if (AppEnv.isLiteMode()) fragment.setupViewPager(view)
        else fragment.setupViewPager(view)
        fragment.bindHomeData(data)
    }
}
