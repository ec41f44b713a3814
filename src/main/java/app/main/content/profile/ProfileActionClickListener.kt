/*
 * Forwards a click to the host view model's action callback and passes the fragment's activity,
 * which may be null.
 */
package app.main.content.profile

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileActionClickListener(private val fragment: ProfileFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.getHostViewModel().getOnActionClick().invoke(fragment.activity)
    }
}
