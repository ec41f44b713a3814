package app.publish.video.binding

import app.state.AppState
import app.state.PublishState

/**
 * Selects only the publish part of the app state.
 */
object AppStatePoiSelector : (AppState) -> PublishState {
  override fun invoke(appState: AppState): PublishState {
    return appState.publishState
  }
}
