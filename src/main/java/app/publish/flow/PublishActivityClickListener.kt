/*
 * Any click on the attached view asks the publish activity to show its exit dialog.
 */
package app.publish.flow

import android.view.View
import com.zensarel.hlg.ui.publish.PublishActivity

class PublishActivityClickListener(private val activity: PublishActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.showExitDialog()
    }
}
