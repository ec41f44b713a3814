/*
 * Forwards the user ID of each non-null login info to J_2.b, and null values are ignored.
 */
package app.im

import androidx.lifecycle.Observer
import com.kwai.middleware.login.model.LoginInfo
import e.s.h.J_2

object LoginObserver : Observer<LoginInfo> {
    /**
     * 全局登录状态监听器
     */
    override fun onChanged(info: LoginInfo?) {
        info?.let {
            J_2.b(info.userID)
        }

    }


}
