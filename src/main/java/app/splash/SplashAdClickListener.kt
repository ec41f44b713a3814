/*
 * Opens the splash's scheme through the splash activity, whichever view was clicked.
 */
package app.splash

import android.view.View
import com.pelnovik.splash.Splash
import com.zensarel.hlg.ui.splash.SplashActivity

class SplashAdClickListener(
    private val activity: SplashActivity,
    private val splash: Splash
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.openScheme(splash.scheme)
    }
}
