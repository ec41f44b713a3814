/*
 * Click handler that sends the splash activity straight to its main screen.
 */
package app.splash

import android.view.View
import com.zensarel.hlg.ui.splash.SplashActivity

class SplashGoClickListener(
    private val activity: SplashActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.goToMain()
    }
}
