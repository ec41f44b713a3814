/*
 * Shows each observed second count in the skip label and moves to the main screen once the count
 * reaches zero.
 */
package app.splash

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.splash.SplashActivity

class SplashSkipTextObserver(private val activity: SplashActivity) : Observer<Int> {
    override fun onChanged(second: Int?) {
        val tvSkip = activity.findViewById<AppCompatTextView>(ViewIds.skip)
        tvSkip.text = activity.getString(2131820943, second)
        // Only an exact 0 navigates; null shows in the label but never moves on.
        if (second == 0) activity.goToMain()
    }
}
