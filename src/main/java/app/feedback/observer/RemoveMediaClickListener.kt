/*
 * Deletes the selected entry at the captured position on click, then rebuilds the controller's
 * models.
 */
package app.feedback.observer

import android.view.View
import com.zensarel.hlg.ui.setting.feedback.FeedBackImageController
import com.velbeno.gifshow.models.QMedia

class RemoveMediaClickListener(
    private val media: QMedia,
    private val position: Int,
    private val controller: FeedBackImageController
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null list skips the removal, but the rebuild still runs.
        controller.getSelectedFiles()?.removeAt(position)
        controller.requestModelBuild()
    }

}
