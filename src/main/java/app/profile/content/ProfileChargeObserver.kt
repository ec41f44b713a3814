/*
 * Starts a relation refresh by setting refreshing to true when the charge value is true; false or
 * null does nothing.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileChargeObserver(private val fragment: ProfileFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            fragment.relationViewModel.refreshing.value = true
        }
    }
}
