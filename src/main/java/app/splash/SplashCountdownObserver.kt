/*
 * Turns a millisecond count into whole seconds and hands them, capped, to the splash activity's
 * fetchSplash.
 */
package app.splash

import androidx.lifecycle.Observer
import com.pelnovik.splash.Splash
import com.zensarel.hlg.ui.splash.SplashActivity

class SplashCountdownObserver(
    private val activity: SplashActivity,
    private val splash: Splash
) : Observer<Int> {

    override fun onChanged(value: Int) {
        // Integer division truncates, so 4999 gives 4.
        val countdown = (value / 1000).toInt()
        // Capped so it never exceeds splash.closeSeconds.
        activity.fetchSplash(countdown.coerceAtMost(splash.closeSeconds))
    }
}
