/*
 * Copies each emitted flag, null included, into the controller's newElectricIncome.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileElectricIncomeObserver(private val fragment: ProfileFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        fragment.controller.newElectricIncome = t
    }
}
