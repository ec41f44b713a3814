package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSlice
import o.d.StateStream

object ProfileStateMapper : (StateStream<AppState>) -> StateStream<FeedSlice> {
    /**
     * Maps the app state stream to a stream of feed slices.
     */
    override fun invoke(stream: StateStream<AppState>): StateStream<FeedSlice> =
        stream.select(ProfileStateSelector).current()
}
