/*
 * When the observed Int is 3, logs a V_PLAY click with the feed bundle plus play_place "single"
 * and the tab class id and name; a null bundle is passed on unchanged.
 */
package app.feed.action

import androidx.lifecycle.Observer
import app.feed.report.FeedReporter
import app.event.EventTracker

class TabPlayObserver<T>(val owner: ListPresenter.ListModel) : Observer<Int> {
    override fun onChanged(o: Int?) {
        if (o == 3) {
            val params = FeedReporter.buildFeedBundle(owner.feed)
            if (params != null) {
                params.putString("play_place", "single")
                params?.putString("tab_class_id", owner.classId)
                params?.putString("tab_class_name", owner.className)
            }
            EventTracker.trackClick("V_PLAY", "2135751", params)
        }
    }
}
