/*
 * Writes a changed hashtag into the activity's draft and persists it, following the same pattern
 * as the title, description and location observers.
 */
package app.publish.video.binding

import androidx.lifecycle.Observer
import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class HashTagObserver(private val activity: PublishVideoActivity) : Observer<HashTag> {
    override fun onChanged(value: HashTag?) {
        // With no draft, craft?.hashTag is null, so a null tag also returns early; a non-null tag
        // leaves craft null and skips saving.
        if (value == activity.craft?.hashTag) return
        activity.craft = (activity.craft?.copy(hashTag = value))
        activity.craft?.let { PublishCraftManager.updateCraft(it) }
    }

}
