package app.common.core.page.rank.author

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.rank.author.AuthorRankingActivity

/** The ranking's tabs (the item classes) go into the top tab bar, in list order. */
class TabObserver(private val activity: AuthorRankingActivity) : Observer<List<MainContainerTab>?> {
    override fun onChanged(value: List<MainContainerTab>?) {
        val top = activity.findViewById<TopNavigation>(ViewIds.authorRankTopTabLayout)
        top.removeAllViews()
        value?.forEach { top.addTab(it) }
    }
}
