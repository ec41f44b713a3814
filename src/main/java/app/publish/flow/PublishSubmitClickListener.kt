/*
 * Guards the publish button. With nothing selected it shows a toast and stops. Otherwise it
 * publishes directly when the craft has no title, or first shows the reedit override explanation
 * dialog and publishes from that dialog's callback.
 */
package app.publish.flow

import android.view.View
import android.widget.Toast
import app.publish.reedit.ReeditManager
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.PublishActivity

class PublishSubmitClickListener(private val activity: PublishActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val count = activity.viewModel.selectedCount
        if (count < 1) {
            Toast.makeText(activity, R.string.image_at_least_one, Toast.LENGTH_SHORT).show()
            return
        }
        // A null craft counts the same as an empty title.
        val caption = activity.viewModel.craft?.title
        if (caption.isNullOrEmpty()) {
            activity.publish()
        } else {
            ReeditManager.showOverrideExplainDialog(activity) {
                activity.publish()
            }
        }

    }


}
