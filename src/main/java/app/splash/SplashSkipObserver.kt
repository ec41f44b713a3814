/*
 * Shows each countdown value in the skip label and moves to the main screen once it reaches zero.
 */
package app.splash

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.splash.SplashActivity

class SplashSkipObserver(
    private val activity: SplashActivity
) : Observer<Int?> {

    override fun onChanged(it: Int?) {
        val skip = activity.findViewById<AppCompatTextView>(R.id.skip)
        skip.text = activity.getString(2131820985, it)
        // A null value updates the text but never navigates.
        if (it == 0) {
            activity.goToMain()
        }
    }
}
