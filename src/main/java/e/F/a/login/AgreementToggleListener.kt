/*
 * Each click flips the clicked view's selected state and passes the new value to the fragment's
 * view model as the agreement flag, so the view and the flag stay in step.
 */
package e.F.a.login

import android.view.View
import com.zensarel.hlg.ui.account.OneClickLoginFragment

/**
 * 协议勾选状态切换监听器。
 */
class AgreementToggleListener(private val fragment: OneClickLoginFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val checked = !v.isSelected
        v.isSelected = checked
        fragment.viewModel.setAgreementChecked(checked)
    }
}
