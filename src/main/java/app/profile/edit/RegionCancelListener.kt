package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditProfileActivity
import e.g.a.d.a_2

/**
 * The region picker's own layout: nothing is added to it.
 */
class RegionCancelListener(private val activity: EditProfileActivity) : a_2 {
    override fun a(view: View?) {}
}
