package app.follow.state.listener

import app.media.store.state.AppStateSnapshot
import com.zensarel.hlg.ui.components.navigation.TopNavigation

/** Shows or hides the red dot of the follow tabs in the top navigation. */
class TabEventHandler(private val navigation: TopNavigation) : (AppStateSnapshot) -> Unit {
    override fun invoke(state: AppStateSnapshot) {
        // The follow tab is the type 2 tab, as TopNavigation marks it when it adds the dot (the server sends no path).
        navigation.tabs.filter { it.type == 2 }
            .forEach { navigation.setRedDotVisible(it.tabId, state.isRedDotVisible) }
    }
}
