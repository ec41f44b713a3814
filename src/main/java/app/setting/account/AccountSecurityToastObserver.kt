/*
 * Shows each emitted string as a short toast on the account security screen, passing it to
 * makeText unchanged.
 */
package app.setting.account

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.AccountSecurityActivity

class AccountSecurityToastObserver(private val activity: AccountSecurityActivity) : Observer<String?> {
    override fun onChanged(data: String?) {
        Toast.makeText(activity, data, Toast.LENGTH_SHORT).show()
    }

}
