/*
 * Selector that extracts the publish view data slice from the whole application state.
 */
package app.publish.video.binding

import app.media.store.state.AppState
import app.media.store.state.PublishViewData

internal object PublishStateSelector : (AppState) -> PublishViewData {
    override fun invoke(state: AppState): PublishViewData {
        return state.publishViewData
    }
}
