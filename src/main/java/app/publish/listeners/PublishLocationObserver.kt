/*
 * Replaces the craft's location with the emitted item, null included, through updateCraft, then
 * saves the resulting craft. Nothing is saved while the view model has no craft.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.PublishActivity
import app.publish.craft.storage.PublishCraft

@Suppress("FunctionName")
class PublishLocationObserver(
    private val activity: PublishActivity,
) : Observer<LocationItem?> {
    override fun onChanged(value: LocationItem?) {
        activity.viewModel.updateCraft(
            activity.viewModel.craft?.let {
                it.copy(
                    location = value,
                )
            },
        )
        activity.viewModel.craft?.let { PublishCraft.update(it) }
    }
}
