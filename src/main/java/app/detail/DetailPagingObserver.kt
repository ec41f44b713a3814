/*
 * Toggles the detail screen's fullscreen mode from an observed boolean. When the value is true, it
 * disables horizontal paging and adds the no-limits and fullscreen window flags. When it is false,
 * it re-enables paging and clears both flags.
 */
package app.detail

import android.view.WindowManager
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.detail.DetailActivity

class DetailPagingObserver(private val activity: DetailActivity) : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        // Paging is the inverse of the flag, so swiping between pages is blocked while fullscreen.
        activity.findViewById<FixedViewPager>(ViewIds.detailHorizonPager).setPagingEnabled(!t)
        if (t) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            //全屏显示
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
