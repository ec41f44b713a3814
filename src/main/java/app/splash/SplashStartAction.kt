/*
 * Invoking it runs the splash activity's post-splash routing for this activity.
 */
package app.splash

import com.zensarel.hlg.ui.splash.SplashActivity

class SplashStartAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        SplashActivity.callRouteAfterSplash(activity)
    }
}
