/*
 * Handles each login result by asking UserManager whether the user is logged in, not by reading
 * the emitted LoginInfo. On success, it records service agreement, returns RESULT_OK, settles the
 * display state and finishes the activity.
 */
package e.F.a.login

import android.app.Activity
import androidx.lifecycle.Observer
import app.media.DisplayStateManager
import app.media.GlobalMmkvHolder
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.account.LoginActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 登录结果观察者，处理登录成功后的导航和状态更新。
 */
class LoginResultObserver(private val activity: LoginActivity) : Observer<LoginInfo> {

    override fun onChanged(value: LoginInfo) {
        if (UserManager.isLoggedIn()) {
            // 设置服务协议已同意
            val parts = GlobalMmkvHolder.mmkv
            parts.putBoolean("HasAgreeService", true)
            activity.setResult(Activity.RESULT_OK)

            // 从启动页进入时跳转到主界面
            if (activity.enterFrom == "/app/splash") {
                // The main route, with upgraded set to true, is opened only when the activity was
                // entered from the splash route.
                ARouter.getInstance()
                    .build("/app/main")
                    .withBoolean("upgraded", true)
                    .navigation()
            }

            // isPending() is compared with true, so a null result is treated like false and
            // resolve is skipped.
            if (DisplayStateManager.isPending() == true) {
                DisplayStateManager.resolve(activity)
            }

            DisplayStateManager.setPending(false)
            DisplayStateManager.applyState(activity)

            activity.finish()
        } else {
            // On failure the activity stays open, and only the result code changes.
            activity.setResult(Activity.RESULT_CANCELED)
        }
    }
}
