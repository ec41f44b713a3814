/*
 * Picks the publish slice out of the app state for subscription selection.
 */
package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.PublishSlice

object PublishSliceSelector : (AppState) -> PublishSlice {
	override fun invoke(appState: AppState): PublishSlice = appState.publishSlice
}
