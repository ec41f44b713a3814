/*
 * Builds the profile's top tab bar once, on the first layout pass of the view it is attached to,
 * when widths are known. It splits the parent's width evenly across the view model's tabs. It then
 * rebuilds the tabs with the published and collected counts as badges, subscribes badge observers
 * to the live counts and picks the starting tab from those counts. Last, it hooks tabSelected to
 * ProfileTabsRefreshObserver. The observers it creates reach the fragment back through the public
 * profileFragment property.
 */
package app.main.content.profile

import android.view.View
import android.widget.LinearLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import common.util.display.DensityUtils

class ProfileTabsLayoutListener(val profileFragment: ProfileFragment) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the setup run once; otherwise every later layout change
        // would rebuild the tabs and add duplicate observers.
        view.removeOnLayoutChangeListener(this)
        // Integer division of the parent's measured width: 1080 px over 3 tabs gives 360 each, and
        // 1000 over 3 gives 333, dropping the remainder. The tabs list must not be empty.
        val width =
            (profileFragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).parent as View).measuredWidth / profileFragment.viewModel.tabs.size

        profileFragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).let {
            // The cast requires the tab bar to sit in a LinearLayout; setting the params back is
            // what applies the changed margin.
            val params = it.layoutParams as LinearLayout.LayoutParams
            params.marginStart = DensityUtils.dpToPx(profileFragment.requireContext(), 0)
            it.layoutParams = params
        }

        // Drops any tabs already present before they are added again from the list.
        profileFragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout)
            .removeAllViews()
        // A badge falls back to empty text while the author, or its count, is not loaded.
        val publishNum = (profileFragment.viewModel.author.value)?.publishNum?.toString() ?: ""
        val collectedNum = (profileFragment.viewModel.author.value)?.collectNum?.toString() ?: ""
        // tabs needs at least two entries. The second gets the fragment's collected title before
        // tabs are added, so the added tab shows it.
        profileFragment.viewModel.tabs[1].updateTitle(profileFragment.collectedTabTitle)

        profileFragment.viewModel.tabs.forEach { item ->
            profileFragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).addTab(
                item,
                when (item.path) {
                    "/app/main/content/profile/published" -> {
                        publishNum
                    }

                    "/app/main/content/profile/collected" -> {
                        collectedNum
                    }

                    else -> ""
                },
                width
            ) {
                // Tapping a tab publishes its path through selectedTabPath for whoever observes
                // it.
                profileFragment.viewModel.selectedTabPath.value = item.path
            }
        }
        // Only the published and collected paths get a live badge observer, while other tabs keep
        // empty text. Tying the observers to viewLifecycleOwner stops them when the view is
        // destroyed.
        profileFragment.viewModel.tabs.forEach { item ->
            when (item.path) {
                "/app/main/content/profile/published" -> {
                    profileFragment.viewModel.publishCount.observe(
                        profileFragment.viewLifecycleOwner,
                        PublishedTabObserver<Int>(item, this@ProfileTabsLayoutListener)
                    )
                }

                "/app/main/content/profile/collected" -> {
                    profileFragment.viewModel.collectCount.observe(
                        profileFragment.viewLifecycleOwner,
                        CollectedTabObserver<Int>(item, this@ProfileTabsLayoutListener)
                    )

                }
            }
        }
        // Nothing published: open the collected tab unless its count is known to be zero
        if (profileFragment.viewModel.publishCount.value == 0) {
            // A null count, meaning none has arrived yet, is not 0, so the collected tab is chosen
            // then; a count of 5 also selects it, and 0 falls to the first tab.
            val collectNum = profileFragment.viewModel.collectCount.value
            if (collectNum != 0) {
                // If no tab has the collected path, nothing is selected here.
                profileFragment.viewModel.tabs.firstOrNull { tab ->
                    tab.path == "/app/main/content/profile/collected"
                }?.let { tab ->
                    profileFragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout)
                        .selectTab(tab.id, false)
                }
            } else {
                profileFragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout)
                    .selectTab(profileFragment.viewModel.tabs[0].id, false)

            }
        } else {
            // Any published count other than 0, including null, starts on the first tab.
            profileFragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout)
                .selectTab(profileFragment.viewModel.tabs[0].id, false)
        }



        // Registered after the starting tab is chosen, so a tabSelected value already held is
        // delivered, as LiveData does on observe, only once the tabs exist.
        profileFragment.profileViewModel.tabSelected.observe(
            profileFragment.viewLifecycleOwner,
            ProfileTabsRefreshObserver<Boolean>(
                this
            )
        )

    }
}
