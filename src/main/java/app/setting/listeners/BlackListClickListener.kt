/*
 * Opens the black-list page on click, but only after UserManager.checkLogin() returns true;
 * otherwise the click does nothing.
 */
package app.setting.listeners

import android.view.View
import app.flutter.channel.PageRouter
import app.startup.FlutterInitTask
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.setting.AccountSecurityActivity

/**
 * 校验登录后打开黑名单页面。
 */
class BlackListClickListener(
    private val activity: AccountSecurityActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (UserManager.checkLogin()) {
            // PageRouter builds an intent for the Flutter route URL with no parameters. Only that
            // intent's extras are used afterwards.
            val pageBuilder = PageRouter.buildPage(
                activity,
                FlutterInitTask.buildUrl("/app/account/blackList", emptyMap()),
                null
            )
            // ARouter navigates to the same path and carries those extras as the page's arguments.
            ARouter.getInstance().build("/app/account/blackList")
                .with(pageBuilder.getIntent().extras)
                .navigation()
        }
    }
}
