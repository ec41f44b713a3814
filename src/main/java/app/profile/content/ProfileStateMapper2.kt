package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.ProfileSlice

object ProfileStateMapper2 : (org.rekotlin.Subscription<AppState>) -> org.rekotlin.Subscription<ProfileSlice> {
	/**
	 * ProfileSliceSelector turns the app-state value into a profile-slice value.
	 */
	override fun invoke(it: org.rekotlin.Subscription<AppState>): org.rekotlin.Subscription<ProfileSlice> = it.select(ProfileSliceSelector).skipRepeats()
}
