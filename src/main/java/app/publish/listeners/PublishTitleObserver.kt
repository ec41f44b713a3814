/*
 * Copies each emitted title into the view model's craft and persists the result with
 * PublishCraft.update. It reads craft again after updateCraft, so the saved copy holds the new
 * title.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.PublishActivity
import app.publish.craft.storage.PublishCraft

@Suppress("FunctionName")
class PublishTitleObserver(
    private val activity: PublishActivity,
) : Observer<String> {
    override fun onChanged(value: String) {
        activity.viewModel.updateCraft(
            activity.viewModel.craft?.let {
                it.copy(
                    title = value,
                )
            },
        )
        activity.viewModel.craft?.let { PublishCraft.update(it) }
    }
}
