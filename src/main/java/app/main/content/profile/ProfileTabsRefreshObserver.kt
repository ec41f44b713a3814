/*
 * Reacts to a true tabSelected signal from the profile view model. For each tab with the published
 * path, while shouldRefresh is false, it shows the published count plus one as that tab's badge
 * and selects the first tab. It posts PublishedRefreshEvent(false) on the event bus either way. It
 * then writes false back, so each true acts as a one-shot signal.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.base.event.EventBus
import app.base.event.model.PublishedRefreshEvent
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class ProfileTabsRefreshObserver<T>(private val owner: ProfileTabsLayoutListener) :
    Observer<Boolean> {
    override fun onChanged(tabSelected: Boolean) {
        // False values, including the reset written below, do nothing, which stops the reset from
        // looping.
        if (tabSelected) {
            owner.profileFragment.viewModel.tabs.forEach { item ->
                when (item.path) {
                    "/app/main/content/profile/published" -> {
                        if (!owner.profileFragment.profileViewModel.shouldRefresh) {
                            // The badge shows the count plus one: 4 becomes 5. With no count yet
                            // it shows 0.
                            val todayNum =
                                owner.profileFragment.viewModel.publishCount.value?.plus(1) ?: 0
                            owner.profileFragment.requireView().findViewById<TopNavigation>(
                                    ViewIds.profileTopTabLayout
                                )
                                .updateBadge(
                                    item.id,
                                    item.title,
                                    "$todayNum"
                                )
                            // Holds for the 0 fallback and for any count of -1 or more, and then
                            // selects the first tab in the list.
                            if (todayNum >= 0) {
                                owner.profileFragment.requireView()
                                    .findViewById<TopNavigation>(
                                        ViewIds.profileTopTabLayout
                                    )
                                    .selectTab(
                                        owner.profileFragment.viewModel.tabs[0].id,
                                        false
                                    )
                            }
                        }
                        // Posted for the published tab whether or not the badge was updated.
                        EventBus.get().post(PublishedRefreshEvent(false))
                    }
                }
            }

            // Resets tabSelected so that the next true arrives as a new signal.
            owner.profileFragment.profileViewModel.tabSelected.value = false
        }
    }
}
