/*
 * Click listener that sets relationViewModel.event to true for its observers to act on. When
 * homeProfile is false, it also tracks a CLICK_TO_TOP click with the profile's user id.
 */
package app.main.content.profile

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileScrollToTopClickListener(private val profileFragment: ProfileFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        profileFragment.relationViewModel.event.value = true
        if (!profileFragment.homeProfile) {
            val bundle = Bundle()
            bundle.putString("user_id", profileFragment.userId)
            EventTracker.trackClick("CLICK_TO_TOP", "2551781", bundle)
        }
    }
}
