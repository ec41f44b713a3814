package app.flutter.channel.ui.login

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zensarel.hlg.ui.account.LoginFragment

/** Back arrow: returns to the previous login page. */
class BackClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
