/*
 * Shows every emitted string as a short Toast over the login activity, including empty or repeated
 * messages.
 */
package e.F.a.login

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.account.LoginActivity

/**
 * 提示消息观察者，显示Toast。
 */
class LoginToastObserver(private val activity: LoginActivity) : Observer<String> {

    override fun onChanged(value: String) {
        Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
    }
}
