/*
 * Builds one page fragment per tab, chosen by the tab's type string and created through ARouter
 * paths; behavior 1 of FragmentPagerAdapter lets only the current page reach the resumed state.
 */
package app.discovery.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

class HashTagPagerAdapter(
    private val context: Context,
    private var tabs: List<MainContainerTab>,
    fm:FragmentManager
) : androidx.fragment.app.FragmentPagerAdapter(fm, 1) {
    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * Type "-5" gives the recommend feed page with a newly built tab descriptor rather than
     * tabs[position]; type "-7" gives the explore hashtag page; any other type throws, so every
     * tab passed in must be one of these two.
     */
    override fun getItem(position: Int): Fragment {
        return when (tabs[position].tabType) {
            "-5" -> ARouter.getInstance().build("/app/main/content/feed/recommend/tab")
                    .withInt("top_padding", -1)
                    .withObject("main_container_tab", MainContainerTab(
                        fixedTab = "FANGLE",
                        clickEvent = "2304983",
                        description = context.getString(2131820736),
                        tabLayout = 1,
                        tabType = "-5"
                    )).navigation() as Fragment
            "-7" -> ARouter.getInstance().build("/app/main/content/explore/hashtag").navigation() as Fragment
            else -> throw Exception("error")
        }
    }
}
