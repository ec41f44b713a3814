package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditProfileActivity
import e.g.a.d.a_2

/**
 * The birthday picker's own layout: nothing is added to it.
 */
class TimeSelectCancelListener(val activity: EditProfileActivity) : a_2 {
    override fun a(view: View?) {}
}
