package app.module.feature.ui.explore.lite

import android.os.Bundle
import android.view.View
import android.widget.Space
import app.discovery.lite.SearchClickListener
import app.explore.hashtag.ExploreLongVideoTabFragment
import app.media.DisplayUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R

/**
 * The lite mode's explore tab: under the status bar, a search bar that opens search, then the long-video class
 * tabs and their feeds of [ExploreLongVideoTabFragment].
 */
@Route(path = "/app/main/content/lite_explore")
class LiteExploreFragment : ExploreLongVideoTabFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val space = view.findViewById<Space>(R.id.statusBarSpace)
        space.layoutParams = space.layoutParams.also { it.height = DisplayUtils.getStatusBarHeight(requireContext()) }
        view.findViewById<View>(R.id.searchBar).also {
            it.visibility = View.VISIBLE
            it.setOnClickListener(SearchClickListener)
        }
    }
}
