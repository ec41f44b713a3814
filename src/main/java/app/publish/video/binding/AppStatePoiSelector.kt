/*
 * Selector that projects the whole AppState onto its publishState slice and returns it unchanged.
 */
package app.publish.video.binding

import app.media.store.state.AppState
import app.media.store.state.PublishState

object AppStatePoiSelector : (AppState) -> PublishState {
  override fun invoke(appState: AppState): PublishState {
    return appState.publishState
  }
}
