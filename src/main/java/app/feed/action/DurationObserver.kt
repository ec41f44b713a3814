/*
 * Refreshes the remaining-time text on any change, showing player duration minus current position;
 * skips while liveValue is null or 0 or duration is 0.
 */
package app.feed.action

import androidx.lifecycle.Observer
import app.util.DurationFormatter

class DurationObserver<T>(val owner: ListPresenter.ListModel) : Observer<T> {
    override fun onChanged(o: T) {
        if (owner.liveValue.value == null || owner.liveValue.value == 0 || owner.player.duration == 0L) {
            return
        }
        owner.durationText.text = DurationFormatter.format(owner.player.duration - owner.player.currentPosition)
    }
}
