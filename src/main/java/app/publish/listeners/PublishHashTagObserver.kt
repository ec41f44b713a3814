/*
 * Writes the emitted hash tag into a copy of the view model's craft, then persists the updated
 * craft through PublishCraft. With no craft, updateCraft receives null and nothing is persisted.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.PublishActivity
import app.publish.craft.storage.PublishCraft

@Suppress("FunctionName")
class PublishHashTagObserver(
    private val activity: PublishActivity,
) : Observer<HashTag?> {
    override fun onChanged(value: HashTag?) {
        activity.viewModel.updateCraft(
            activity.viewModel.craft?.let {
                it.copy(
                    hashTag = value,
                )
            },
        )
        activity.viewModel.craft?.let { PublishCraft.update(it) }
    }
}
