/*
 * Callable action that marks its tab as selected by writing the tab's id into the view model's
 * selectedTab value.
 */
package app.hashtag

import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.hashtag.HashTagActivity

/**
 * 标签页选择操作
 */
class TabSelectAction(private val tab: MainContainerTab, private val activity: HashTagActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.selectedTab.value = tab.id
    }
}
