/*
 * Observer that copies an emitted title into the activity's craft and saves it. It does nothing
 * without a craft.
 */
package app.publish.video.attach

import androidx.lifecycle.Observer
import app.publish.craft.storage.PublishCraft
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class TitleObserver(private val activity: PublishVideoActivity) : Observer<String> {

    override fun onChanged(title: String?) {
        val craft = activity.craft ?: return
        // A title equal to the stored one returns early, so no redundant write happens.
        if (title == craft.title) return
        activity.craft = activity.craft?.copy(title = title)
        activity.craft?.let { PublishCraft.update(it) }
    }
}
