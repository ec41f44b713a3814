/*
 * Observer that moves an emitted hashtag into the activity's craft and saves the updated craft
 * through PublishCraft. Nothing happens while the activity has no craft.
 */
package app.publish.video.attach

import androidx.lifecycle.Observer
import app.publish.craft.storage.PublishCraft
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class HashTagObserver(private val activity: PublishVideoActivity) : Observer<HashTag> {

    override fun onChanged(tag: HashTag?) {
        val craft = activity.craft ?: return
        // An equal value ends the call here, so re-emissions of the same tag cause no storage
        // write.
        if (tag == craft.hashTag) return
        activity.craft = activity.craft?.copy(hashTag = tag)
        activity.craft?.let { PublishCraft.update(it) }
    }
}
