/*
 * While the title is being edited, a touch down hands the title input to the focus helper.
 */
package app.publish.video.binding

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.util.ProfileClickHelper
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class InputTouchListener(
    private val activity: PublishVideoActivity
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && activity.titleEditing) {
            val _et = activity.findViewById<AppCompatEditText>(app.res.ViewIds.inputVideoTitle)
            ProfileClickHelper.handleInputFocus(activity, _et)
        }
        // Never consumes the event, so the touched view still gets its normal touch handling.
        return false
    }
}
