/*
 * Opens the region picker, first passing the click to TouchOutsideHelper when it is enabled.
 */
package app.profile.edit

import android.view.View
import app.flutter.channel.touch.TouchOutsideHelper
import com.zensarel.hlg.ui.profile.EditProfileActivity

internal class EditProfileFinishClickListener(
    private val activity: EditProfileActivity
) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        if (TouchOutsideHelper.isEnabled(activity)) {
            // With the helper enabled, a null view returns early and no picker opens.
            TouchOutsideHelper.handle(activity, view ?: return)
        }
        activity.showRegionPicker()
    }
}
