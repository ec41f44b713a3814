/*
 * Opens the SMS login page on click, guarded by the agreement check and a 300 ms double-click
 * window kept in the fragment's timestamp.
 */
package login.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.account.LoginFragment

class NavigateClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!fragment.isAgreementChecked()) {
            return
        }
        //防双击
        val currTime = System.currentTimeMillis()
        // A click at 1000 ms after one recorded at 800 ms gives 200 ≤ 300 and is dropped; the
        // timestamp only moves after a navigation.
        if (currTime - fragment.timestamp <= 300) {
            return
        }
        //短信登录
        NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_LoginGoToSmsFragment)
        fragment.timestamp = System.currentTimeMillis()
        fragment.viewModel.onSmsLoginClicked()
    }
}
