/*
 * Narrows an app-state subscription to its feed slice, and skipRepeats suppresses emissions where
 * that slice is unchanged.
 */
package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSlice

object FeedSliceMapper : (org.rekotlin.Subscription<AppState>) -> org.rekotlin.Subscription<FeedSlice> {
        override fun invoke(it: org.rekotlin.Subscription<AppState>): org.rekotlin.Subscription<FeedSlice> = it.select(FeedSliceSelector).skipRepeats()
    }
