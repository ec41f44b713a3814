/*
 * Forwards each IM connection state to Flutter as a connectState JSON event; on state 2 it also
 * shows a toast, logs out, clears AuthorStore and opens the login route.
 */
package app.im.flutter

import app.media.AuthorStore
import com.alibaba.android.arouter.launcher.ARouter
import app.util.ToastHelper
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.base.UserManager

internal fun connectStateChange(
    listener: ImStateListener,
    integer: Int
) {
    // The event goes out before the logout steps, so Dart still receives state 2.
    listener.manager.eventSink?.success(
        "{\"connectState\":$integer}"
    )
    // 2：登录态失效，需要重新登录
    if (integer == 2) {
        ToastHelper.showToast(MainAppLike.appContext, "登录态失效，请重新登录")
        UserManager.logout(MainAppLike.appContext)
        AuthorStore.clear()
        ARouter.getInstance().build("/app/account/login").navigation()
    }
}
