/*
 * Flips the activity's save-locally flag, redraws the checkbox and its label to match, and then
 * broadcasts the new state.
 */
package app.publish.video.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.base.event.EventBus
import app.base.event.publish.ExportDoneEvent
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class SaveLocalClickListener(
    private val activity: PublishVideoActivity
): View.OnClickListener {

    override fun onClick(view: View?) {
        // The current flag decides the direction. Turning it off uses the unchecked image and the
        // same colour resource as an unhighlighted hashtag chip; turning it on uses the checked
        // image and the highlight colour.
        if (activity.isSaveLocalOf()) {
            activity.setSaveLocalFlag(false)
            // Both views are looked up through ViewIds on every click, so they must exist in the
            // activity's current layout.
            activity.findViewById<AppCompatImageView>(ViewIds.saveLocalCheckbox)
                .setImageResource(2131231014)
            activity.findViewById<AppCompatTextView>(ViewIds.saveLocalText).setTextColor(
                ContextCompat.getColor(
                    activity, 2131100068
                )
            )
        } else {
            activity.setSaveLocalFlag(true)
            activity.findViewById<AppCompatImageView>(ViewIds.saveLocalCheckbox)
                .setImageResource(2131231013)
            activity.findViewById<AppCompatTextView>(ViewIds.saveLocalText)
                .setTextColor(
                    ContextCompat.getColor(
                        activity, 2131099724
                    )
                )
        }
        // The flag is read again after the toggle, so the posted ExportDoneEvent carries the new
        // value.
        EventBus.get().post(ExportDoneEvent(activity.isSaveLocalOf(), ""))

    }

}
