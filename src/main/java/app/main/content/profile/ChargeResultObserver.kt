/*
 * Shows a failed charge response's message as a short toast, cancelling any toast the fragment
 * still holds so messages don't stack, then clears chargeResult.
 */
package app.main.content.profile

import android.widget.Toast
import androidx.lifecycle.Observer
import app.utils.ToastUtils
import com.zensarel.hlg.model.feedback.ChargeResultResp
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ChargeResultObserver(private val profileFragment: ProfileFragment) : Observer<ChargeResultResp> {

    override fun onChanged(resp: ChargeResultResp?) {
        if (resp != null && !resp.isSuccess) {
            resp.message?.let {
                if (profileFragment.toast == null) {
                    profileFragment.toast = Toast.makeText(profileFragment.context, it, Toast.LENGTH_SHORT)
                } else {
                    profileFragment.toast?.cancel()
                    profileFragment.toast = Toast.makeText(profileFragment.context, it, Toast.LENGTH_SHORT)
                }
                profileFragment.toast?.let { toast ->
                    ToastUtils.show(toast)
                }
                // Clearing the value notifies this observer again with null, which the check above
                // ignores. A failure without a message is not cleared.
                profileFragment.viewModel.chargeResult.value = null
            }
        }
    }
}
