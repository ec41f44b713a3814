/*
 * Picks the profile slice out of the app state for subscription selection.
 */
package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.ProfileSlice

object ProfileSliceSelector : (AppState) -> ProfileSlice {
	override fun invoke(appState: AppState): ProfileSlice = appState.profileSlice
}
