/*
 * Opens SMS login only if more than 300 ms have passed since the fragment's recorded startTime,
 * which is then reset. For example, a click 250 ms after the last accepted one is dropped, and one
 * at 301 ms goes through.
 */
package e.F.a.login

import android.view.View
import com.zensarel.hlg.ui.account.OneClickLoginFragment

/**
 * 短信登录按钮监听器，带防抖逻辑。
 */
class ClickThrottleListener(
    private val fragment: OneClickLoginFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - fragment.startTime <= 300) return
        fragment.startTime = System.currentTimeMillis()
        fragment.navigateToSmsLogin()
    }
}
