/*
 * Keeps the activity's titleEditing flag in step with the soft keyboard: true while it is shown,
 * reset through the activity once it is hidden.
 */
package app.publish.video.binding

import app.util.KeyboardVisibilityObserver
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class EditCallbackListener(
    private val activity: PublishVideoActivity
) : KeyboardVisibilityObserver.KeyboardListener {
    override fun onShown(keyboardHeight: Int) {
        activity.titleEditing = true
    }

    override fun onHidden() {
        activity.resetTitleEditing()
    }
}
