package app.follow.state.listener

import app.media.store.state.AppStateSnapshot
import com.zensarel.hlg.ui.components.navigation.TopNavigation

/** Shows or hides the red dot of the follow tabs in the top navigation. */
class TabEventHandler(private val navigation: TopNavigation) : (AppStateSnapshot) -> Unit {
    override fun invoke(state: AppStateSnapshot) {
        navigation.tabs.filter { it.path == "/app/main/content/feed/follow" }
            .forEach { navigation.setRedDotVisible(it.tabId, state.isRedDotVisible) }
    }
}
