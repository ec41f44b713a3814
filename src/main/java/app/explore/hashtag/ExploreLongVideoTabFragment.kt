package app.explore.hashtag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.account.BaseApi
import app.api.TabClassApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation

/**
 * The explore long-video tab: the server's item classes as tabs, each page the long-video feed of its class
 * (/app/main/content/lite_exploreFeed/tab). Inside explore the page has no search bar of its own.
 */
@Route(path = "/app/main/content/explore/long_video_tab")
open class ExploreLongVideoTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discovery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.searchBar).visibility = View.GONE
        BaseApi.requestApi(
            scope = viewLifecycleOwner.lifecycleScope,
            context = requireContext(),
            block = { TabClassApi.getApi().getItemClass() },
            success = { response -> response.body()?.let { showTabs(it) } }
        )
    }

    private fun showTabs(tabs: List<MainContainerTab>) {
        val topNavigation = requireView().findViewById<TopNavigation>(R.id.topLayout)
        val pager = requireView().findViewById<FixedViewPager>(R.id.viewPager)
        // Tab i and page i come from the same list.
        tabs.forEach { topNavigation.addTab(it) }
        topNavigation.setBindViewPager2(pager)
        pager.adapter = LongVideoTabPagerAdapter(tabs, childFragmentManager)
        tabs.firstOrNull()?.let { topNavigation.selectTab(it.tabId, false) }
    }
}
