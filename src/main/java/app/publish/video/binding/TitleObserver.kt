/*
 * Syncs title edits into the activity's draft, saving only when the title differs from the stored
 * one; nothing is saved while no draft exists.
 */
package app.publish.video.binding

import androidx.lifecycle.Observer
import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class TitleObserver(private val activity: PublishVideoActivity) : Observer<String> {
    override fun onChanged(value: String?) {
        if (value == activity.craft?.title) {
            return
        }
        activity.craft = (activity.craft?.copy(title = value))
        activity.craft?.let    { PublishCraftManager.updateCraft(it) }
    }
}
