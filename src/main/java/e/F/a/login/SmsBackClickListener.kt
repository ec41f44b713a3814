/*
 * On click, pops the back stack of the NavController that hosts the SMS fragment. This throws if
 * the fragment is outside a navigation host.
 */
package e.F.a.login

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zensarel.hlg.ui.account.SmsFragment

/**
 * 返回按钮点击监听器。
 */
class SmsBackClickListener(
    private val fragment: SmsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment)
            .popBackStack()
    }
}
