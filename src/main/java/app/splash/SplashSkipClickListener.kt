/*
 * Sends the splash activity straight to the main screen on any click.
 */
package app.splash

import android.view.View
import com.zensarel.hlg.ui.splash.SplashActivity

class SplashSkipClickListener(private val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.goToMain()
}
