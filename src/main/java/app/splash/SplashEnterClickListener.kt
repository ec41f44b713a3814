/*
 * Click handler that makes the splash activity open the splash's scheme, read at click time.
 */
package app.splash

import android.view.View
import com.pelnovik.splash.Splash
import com.zensarel.hlg.ui.splash.SplashActivity

class SplashEnterClickListener(
    private val activity: SplashActivity,
    private val splash: Splash
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.openScheme(splash.scheme)
    }
}
