/*
 * Reposts each non-empty location array as a list inside a LocationsUpdatedEvent on the shared
 * event bus; an empty array posts nothing.
 */
package app.main.feed

import androidx.lifecycle.Observer
import app.base.event.EventBus
import app.base.event.model.LocationsUpdatedEvent
import com.zensarel.hlg.model.poi.LocationItem

object LocationItemsObserver : Observer<Array<LocationItem>> {
    override fun onChanged(value: Array<LocationItem>) {
        if (value.isNotEmpty()) {
            EventBus.instance.post(LocationsUpdatedEvent(value.toList()))
        }
    }
}
