/*
 * On click, sets relationViewModel.event to true. Only when this is not the home profile, it also
 * tracks a CLICK_TO_TOP click carrying the viewed userId under user_id.
 */
package app.profile.content

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileTopClickListener(private val profileFragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        profileFragment.relationViewModel.event.value = true

        if (!profileFragment.homeProfile) {
            val bundle = Bundle()
            bundle.putString("user_id", profileFragment.userId)
            EventTracker.trackClick("CLICK_TO_TOP", "2551781", bundle)
        }
    }
}
