package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Hands non-empty config strings to the activity's initConfig inside a coroutine launched on a new
 * MainScope, so the work runs on the main dispatcher.
 */
internal class ConfigObserver(activity: MainActivity) : Observer<String> {
    private val activity: MainActivity? = activity

    override fun onChanged(s: String) {
        // Empty strings are dropped and start no coroutine.
        if (s.length > 0) {
            MainScope().launch { activity!!.initConfig(s) }
        }
    }
}
