package app.profile.content

import app.media.state.AppState
import app.media.state.FeedSlice
import o.d.StateStream

object ProfileStateMapper : (StateStream<AppState>) -> StateStream<FeedSlice> {
    /**
     * Maps the app state stream to a stream of feed slices.
     */
    override fun invoke(stream: StateStream<AppState>): StateStream<FeedSlice> =
        stream.select(ProfileStateSelector).current()
}
