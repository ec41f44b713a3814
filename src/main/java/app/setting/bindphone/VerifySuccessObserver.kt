/*
 * On every emission, stops the view model's countdown first and then navigates with
 * actionBindFinish, so the countdown has stopped before the verify fragment is left.
 */
package app.setting.bindphone

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class VerifySuccessObserver<T>(val fragment: PhoneVerifyFragment) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        fragment.viewModel.stopCountdown()
        NavHostFragment.findNavController(fragment).navigate(R.id.actionBindFinish)
    }
}
