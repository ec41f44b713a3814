package app.splash

import androidx.lifecycle.Observer
import com.pelnovik.splash.Splash
import com.zensarel.hlg.ui.splash.SplashActivity

class SplashTimerObserver(
    private val activity: SplashActivity,
    private val splash: Splash
) : Observer<Int> {
    override fun onChanged(value: Int) {
        // Integer division truncates, e.g. 4500 gives 4; splash.closeSeconds is the upper bound.
        val actualDuration = splash.closeSeconds.coerceAtMost(value / 1000)
        activity.fetchSplash(actualDuration)
    }
}
