package app.garnebex

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainActivity

class WindowFlagObserver(private val activity: MainActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // True hides the system bars; false restores the flags recorded in onCreate.
        activity.window.decorView.systemUiVisibility = if (t == true) {
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            activity.systemUiVisibility ?: activity.window.decorView.systemUiVisibility
        }
    }
}
