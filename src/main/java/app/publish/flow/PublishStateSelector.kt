/*
 * Picks the cover state slice out of the whole app state and serves it as the publish store slice.
 */
package app.publish.flow

import app.media.store.state.AppState
import app.media.store.state.CoverState as PublishStoreSlice

// Publish 状态选择器。
object PublishStateSelector : (AppState) -> PublishStoreSlice {
    override fun invoke(appState: AppState): PublishStoreSlice {
        return appState.coverState
    }
}
