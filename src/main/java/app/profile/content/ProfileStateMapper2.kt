package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.ProfileSlice

object ProfileStateMapper2 : (o.d.r_2<AppState>) -> o.d.r_2<ProfileSlice> {
	/**
	 * ProfileStateSelector2 turns the app-state value into a profile-slice value.
	 */
	override fun invoke(it: o.d.r_2<AppState>): o.d.r_2<ProfileSlice> = it.b(ProfileStateSelector2).a()
}
