/*
 * Maps an observed tab index to a route path and selects the matching tab name in the top
 * navigation. Index 0 maps to published, 2 to collected, and any other value, including null, to
 * about. A missing tab, name or view selects nothing.
 */
package app.main.content.profile

import androidx.lifecycle.Observer

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileTabSelector(val fragment: ProfileFragment) : Observer<Int> {
    override fun onChanged(index: Int?) {

        val path =
            if (index == 0) "/app/main/content/profile/published"
            else if (index == 2) "/app/main/content/profile/collected"
            else "/app/main/content/profile/about"

        val tab = fragment.viewModel.tabs.find { it.path == path }
        tab?.name?.let { name ->
            fragment.view?.findViewById<TopNavigation>(ViewIds.profileTopTabLayout)?.selectTab(name)
        }
    }
}
