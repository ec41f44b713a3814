/*
 * On click, pops the back stack of the NavController that hosts the login fragment.
 * findNavController throws if the fragment is not inside a navigation host.
 */
package e.F.a.login

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zensarel.hlg.ui.account.LoginFragment

/**
 * 返回按钮点击监听器。
 */
class LoginBackClickListener(
    private val fragment: LoginFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment)
            .popBackStack()
    }
}
