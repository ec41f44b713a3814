/*
 * Stores each emitted list model in a copied craft, then persists it with PublishCraft.update. The
 * update comes first, so the saved craft holds the new list. A null craft skips saving.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.ui.publish.PublishActivity
import app.publish.craft.storage.PublishCraft

@Suppress("FunctionName")
class PublishListObserver(
    private val activity: PublishActivity,
) : Observer<PublishActivityListModel> {
    override fun onChanged(value: PublishActivityListModel) {
        activity.viewModel.updateCraft(
            activity.viewModel.craft?.let {
                it.copy(
                    listModel = value,
                )
            },
        )

        activity.viewModel.craft?.let { PublishCraft.update(it) }
    }
}
