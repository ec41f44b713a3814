/*
 * Flips the clicked view's selected state and passes the new value to the view model as the
 * agreement choice.
 */
package login.ui

import android.view.View
import com.zensarel.hlg.ui.account.LoginFragment

class AgreementToggleListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val isSelected = !v.isSelected
        v.isSelected = isSelected
        fragment.viewModel.setAgreementChecked(isSelected)
    }

}
