/*
 * Click handler guarding unbinds: when isUnbind is set and the activity reports only one bound
 * account, it shows the bind-at-least-one toast and skips confirmListener; otherwise
 * confirmListener runs.
 */
package app.setting.account

import android.view.View
import android.widget.Toast
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.AccountSecurityActivity

/** 解除绑定点击处理器 */
internal class UnbindClickHandler(
    private val activity: AccountSecurityActivity,
    private val isUnbind: Boolean,
    private val confirmListener: () -> Unit
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (isUnbind && activity.isOnlyOneBind()) {
            val msg = activity.getString(R.string.bind_at_least_one_account)
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        } else {
            confirmListener.invoke()
        }
    }
}
