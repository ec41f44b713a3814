package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import app.flutter.channel.ViewIds

/**
 * Rebuilds the top tabs on every author update and labels the published and collected tabs with
 * their counts.
 */
class AuthorTabObserver(private val tabWidth: Int, private val layoutListener: TabLayoutChangeListener) : Observer<Author> {
    override fun onChanged(value: Author) {
        val publishNum = value.publishNum.toString()
        val collectNum = value.collectNum.toString()
        // All tabs are cleared first, so repeated updates never duplicate them.
        layoutListener.fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).removeAllViews()
        for (item in ProfileFragment.getProfileViewModelOf(layoutListener.fragment).tabs()) {
            // Tabs with any other path get an empty count label.
            val tabNum = when (item.path()) {
                "/app/main/content/profile/published" -> publishNum
                "/app/main/content/profile/collected" -> collectNum
                else -> ""
            }
            layoutListener.fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).addTab(item, tabNum, tabWidth) {
                ProfileFragment.getProfileViewModelOf(layoutListener.fragment).selectedTabPath().value = item.path()
            }
        }
        // Nothing published but something collected opens the collected tab. If no tab has that
        // path, nothing is selected.
        if (value.publishNum == 0 && value.collectNum != 0) {
            ProfileFragment.getProfileViewModelOf(layoutListener.fragment).tabs().firstOrNull { it.path() == "/app/main/content/profile/collected" }?.let {
                layoutListener.fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).selectTab(
                    it.index(),
                    false
                )
            }
        } else {
            // Every other case opens the first tab, which requires tabs() to be non-empty.
            layoutListener.fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).selectTab(
                ProfileFragment.getProfileViewModelOf(layoutListener.fragment).tabs()[0].index(),
                false
            )
        }
    }
}
