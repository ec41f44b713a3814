/*
 * Waits for the first layout pass so the tab strip's parent has a measured width. It then sizes
 * the tabs and starts observing the author so the tabs get built.
 */
package app.profile.content

import android.view.View
import android.widget.LinearLayout
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import app.flutter.channel.ViewIds

class TabLayoutChangeListener(val fragment: ProfileFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this run once per registration.
        v.removeOnLayoutChangeListener(this)
        // The tab width below uses integer division: a 1080px parent with 3 tabs gives 360px each,
        // and an empty tab list would throw.
        val topTab = fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout)
        // 每个标签平分父布局的宽度
        val tabWidth = (topTab.parent as View).measuredWidth / fragment.viewModel.tabs.size
        topTab.apply {
            val params = layoutParams as LinearLayout.LayoutParams
            params.marginStart = common.util.display.DensityUtils.dpToPx(fragment.requireContext(), 0)
            layoutParams = params
        }

        // 监听viewModel并设置初始化标签文字跟选中项
        fragment.viewModel.author.observe(fragment.viewLifecycleOwner, AuthorTabObserver(tabWidth, this))

    }
}
