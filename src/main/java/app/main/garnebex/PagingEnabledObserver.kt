package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainActivity

/**
 * Enables swiping on the main pager only when the observed path equals "/app/main/content/feed"
 * exactly; any other path disables it.
 */
internal class PagingEnabledObserver(activity: MainActivity) : Observer<String> {
    private val activity: MainActivity? = activity

    override fun onChanged(path: String) {
        activity!!.mainPager.setPagingEnabled(path == "/app/main/content/feed")
    }
}
