/*
 * Observer that copies emitted text into the craft's content and saves the craft. It does nothing
 * without a craft.
 */
package app.publish.video.attach

import androidx.lifecycle.Observer
import app.publish.craft.storage.PublishCraft
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class TextObserver(private val activity: PublishVideoActivity) : Observer<String> {

    override fun onChanged(text: String?) {
        val craft = activity.craft ?: return
        // Unchanged content returns early so no redundant storage update happens.
        if (text == craft.content) return
        activity.craft = activity.craft?.copy(content = text)
        activity.craft?.let { PublishCraft.update(it) }
    }
}
