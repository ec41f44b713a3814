/*
 * Each time the observed Boolean emits, whatever its value, stops the view model's countdown and
 * then pops back from the phone verification fragment through its navigation action.
 */
package app.bindphone.ui

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class BindSuccessObserver(val fragment: PhoneVerifyFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        fragment.viewModel.stopCountdown()
        NavHostFragment.findNavController(fragment).navigate(R.id.action_phoneVerifyFragment_pop)
    }
}
