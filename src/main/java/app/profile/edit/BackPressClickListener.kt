/*
 * Routes a click to the activity's onBackPressed, so it acts like the system Back key.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditProfileActivity

class BackPressClickListener( val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
