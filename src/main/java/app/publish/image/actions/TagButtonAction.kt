/*
 * Handles the tag button. It logs the click, then either refuses with a short toast when the main
 * image is too short or opens tag search, whose chosen sticker comes back through
 * TagStickerAddAction.
 */
package app.publish.image.actions

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.event.EventTracker
import app.flutter.channel.ViewIds
import app.tagsearch.TagSearchNavigator
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import common.util.display.DensityUtils

class TagButtonAction(val activity: ImageEditorActivity) : Function0<Unit> {
    override fun invoke() {
        val params = Bundle()
        params.putString("creation_id", activity.createId)
        EventTracker.trackClick("TAG_BUTTON", "2130007", params)
        val view = activity.findViewById<AppCompatImageView>(ViewIds.mainImage)
        // the image is too short to hold a tag sticker
        if (view.height <= DensityUtils.dpToPx(activity, 104)) {
            val toast = Toast.makeText(activity, 2131821288, Toast.LENGTH_SHORT)
            toast.show()
        } else {
            // Passing this lets the add action reach the activity through tagButton.
            TagSearchNavigator.showTagSearch(activity.supportFragmentManager, activity.createId, TagStickerAddAction(this))
        }
    }
}
