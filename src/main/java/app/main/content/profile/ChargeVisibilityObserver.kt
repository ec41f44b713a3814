package app.main.content.profile

import android.view.View
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ChargeVisibilityObserver(private val fragment: ProfileFragment) : Observer<Boolean?> {
    override fun onChanged(temp: Boolean?) {
        // Shown only on another user's profile, and null counts as visible: only an explicit false
        // hides the charge button and its plus number on someone else's page.
        fragment.requireView()
            .findViewById<FeedActionLottieImage>(R.id.chargeNumberImagePlus).visibility = if (
            UserManager.userId != fragment.userId && temp != false
        ) View.VISIBLE else View.GONE
        fragment.requireView().findViewById<View>(R.id.chargeLayout).visibility =
            fragment.requireView().findViewById<View>(R.id.chargeNumberImagePlus).visibility
    }
}
