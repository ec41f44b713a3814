/*
 * Click handler that flips the stored save-to-gallery flag and restyles the checkbox and its label
 * to match. A missing key reads as false, so the first tap stores true and shows the selected icon
 * with white text. A second tap stores false and restores the unselected icon and gray text. Only
 * the views are updated, and the new value is written before either view changes.
 */
package app.publish.video.attach

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.R
import app.flutter.channel.ViewIds
import app.base.LocalStore
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class SaveLocalToggleListener(private val activity: PublishVideoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Toggle the stored preference
        val prefs = LocalStore.KvStore.prefs()
        val bool = prefs.getBoolean("save_to_gallery_publish", false)

        if (bool) {
            prefs.putBoolean("save_to_gallery_publish", false)
            activity.findViewById<AppCompatImageView>(ViewIds.saveLocalCheckbox)
                .setImageResource(R.drawable.icon_un_select)
            activity.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.saveLocalText)
                .setTextColor(ContextCompat.getColor(activity, R.color.common_color_gray_v2))
        } else {
            prefs.putBoolean("save_to_gallery_publish", true)
            activity.findViewById<AppCompatImageView>(ViewIds.saveLocalCheckbox)
                .setImageResource(R.drawable.icon_select)
            activity.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.saveLocalText)
                .setTextColor(ContextCompat.getColor(activity, R.color.common_color_white))
        }
    }
}
