/*
 * Click handler that ignores the clicked view and opens the activity's exit dialog.
 */
package app.publish.listeners

import android.view.View
import com.zensarel.hlg.ui.publish.PublishActivity

class PublishActivityClickListener(private val activity: PublishActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showExitDialog()
    }
}
