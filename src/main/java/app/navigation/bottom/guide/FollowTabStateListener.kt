/*
 * Updates the follow tab's indicator from each snapshot: the dot shows only when the red-dot flag
 * is set and the tab is not selected.
 */
package app.navigation.bottom.guide

import app.media.store.state.AppStateSnapshot
import com.zensarel.hlg.ui.components.navigation.bottom.guide.FollowTab

/**
 * 关注标签状态监听器
 */
class FollowTabStateListener(private val tab: FollowTab) : (AppStateSnapshot?) -> Unit {
    
    override fun invoke(state: AppStateSnapshot?) {
        // A null snapshot leaves the tab untouched.
        if (state != null) {
            if (state.isRedDotVisible && !tab.isSelected) {
                tab.showDot()
            } else {
                tab.hideBadgeAndDot()
            }
        }
    }
}
