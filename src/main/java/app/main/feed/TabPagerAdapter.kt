/*
 * Supplies one child fragment per feed tab to the main pager. It picks an ARouter route by the
 * tab's type and passes each page a top padding of status bar height plus 48 dp. The tabs list is
 * a public var that getCount, getItemId and getItem read on every call.
 */
package app.main.feed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.media.DisplayUtils
import app.utils.DensityUtils
import androidx.fragment.app.FragmentPagerAdapter as F
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

// Behavior 1: only the current fragment is resumed.
class TabPagerAdapter(
    var tabs: List<MainContainerTab>,
    fragmentManager: FragmentManager,
    private val context: Context
) : F(fragmentManager, 1) {
    override fun getCount(): Int {
        return tabs.size
    }

    // Pages are found again by this id, so a new tab at an old position gets a new page.
    override fun getItemId(position: Int): Long = tabs[position].hashCode().toLong()

    /**
     * Type 2 gets the follow route with show_title false, type 3 the recommend route, type 4 a
     * route that receives no tab object, and any other type the recommend tab route. Each
     * navigation result is cast to Fragment, so a route resolving to anything else throws.
     */
    override fun getItem(position: Int): Fragment {
        return when (tabs[position].type) {
            2 -> {
                // For example, a 24 px status bar on a 2.5 density screen gives 24 + 120 = 144 px
                // of top padding.
                ARouter.getInstance().build("/app/main/content/feed/follow")
                    .withObject("main_container_tab", tabs[position])
                    .withBoolean("show_title", false)
                    .withInt(
                        "top_padding",
                        DisplayUtils.getStatusBarHeight(context) +
                            DensityUtils.dpToPx(context, 48)
                    )
                    .navigation() as Fragment
            }

            3 -> {
                ARouter.getInstance().build("/app/main/content/feed/recommend")
                    .withObject("main_container_tab", tabs[position])
                    .withInt(
                        "top_padding",
                        DisplayUtils.getStatusBarHeight(context) +
                            DensityUtils.dpToPx(context, 48)
                    )
                    .navigation() as Fragment
            }

            4 -> {
                ARouter.getInstance().build("/app/main/garnebex")
                    .withInt(
                        "top_padding",
                        DisplayUtils.getStatusBarHeight(context) +
                            DensityUtils.dpToPx(context, 48)
                    )
                    .navigation() as Fragment
            }

            else -> {
                ARouter.getInstance().build("/app/main/content/feed/recommend/tab")
                    .withObject("main_container_tab", tabs[position])
                    .withInt(
                        "top_padding",
                        DisplayUtils.getStatusBarHeight(context) +
                            DensityUtils.dpToPx(context, 48)
                    )
                    .navigation() as Fragment
            }
        }
    }
}
