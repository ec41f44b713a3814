/*
 * Narrows an app-state subscription to its feed slice and drops emissions equal to the previous
 * slice.
 */
package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSlice
import org.rekotlin.Subscription

object ProfileStateMapper : (Subscription<AppState>) -> Subscription<FeedSlice> {
    override fun invoke(stream: Subscription<AppState>): Subscription<FeedSlice> =
        stream.select(ProfileStateSelector).skipRepeats()
}
