/*
 * Copies each new description into the activity's draft content and persists the updated draft
 * through PublishCraftManager.
 */
package app.publish.video.binding

import androidx.lifecycle.Observer
import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class DescriptionObserver(private val activity: PublishVideoActivity) : Observer<String> {
    override fun onChanged(value: String?) {
        // Equal text returns early, so an unchanged value does not rewrite the stored draft.
        if (value == activity.craft?.content) {
            return
        }
        // With no draft, craft stays null and nothing is saved.
        activity.craft = (activity.craft?.copy(content = value))
        activity.craft?.let {
            PublishCraftManager.updateCraft(it)
        }
    }
}
