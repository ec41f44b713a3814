package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditProfileActivity
import com.bigkoo.pickerview.listener.CustomListener

/**
 * The birthday picker's own layout: nothing is added to it.
 */
class TimeSelectCancelListener(val activity: EditProfileActivity) : CustomListener {
    override fun customLayout(view: View?) {}
}
