package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSlice

object FeedSliceMapper : (o.d.r_2<AppState>) -> o.d.r_2<FeedSlice> {
        /**
         * This has the same shape as ProfileStateMapper2 but is built on FeedSliceSelector.
         */
        override fun invoke(it: o.d.r_2<AppState>): o.d.r_2<FeedSlice> = it.b(FeedSliceSelector).a()
    }
