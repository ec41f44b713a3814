/*
 * Logs a V_PLAY click when the observed Int is 3, adding play_place "single" and any rec_info to
 * the feed bundle; a null bundle is passed to the tracker unchanged.
 */
package app.feed.action

import androidx.lifecycle.Observer
import app.feed.report.FeedReporter
import app.event.EventTracker

class PlayStartObserver<T>(val owner: CardPresenter.CardModel) : Observer<Int> {
    override fun onChanged(o: Int?) {
        if (o == 3) {
            val params = FeedReporter.buildFeedBundle(owner.feed)
            if (params != null) {
                params.putString("play_place", "single")
                owner.feed.recInfo?.let {
                    params.putString("rec_info", it)
                }
            }
            EventTracker.trackClick("V_PLAY", "2135751", params)
        }
    }
}
