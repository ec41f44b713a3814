/*
 * Lets the user skip login. Each click records a BROWSE_FIRST event, sets the browse-first flag,
 * opens the main route and finishes the host activity if the fragment still has one. Unlike the
 * back-press callback, it routes every time, whatever the flag was before.
 */
package e.F.a.login

import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.account.OneClickLoginFragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 进入主界面监听器，触发浏览优先事件。
 */
class OneClickBrowseListener(
    private val fragment: OneClickLoginFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 发送浏览优先埋点
        EventTracker.trackEvent(
            action = "BROWSE_FIRST",
            eventId = "2070621",
            bundle = null
        )

        // 设置浏览优先标记
        UserManager.setBrowseFirst(true)

        // 跳转至主界面
        ARouter.getInstance()
            .build("/app/main")
            .navigation()

        // 结束当前Activity
        fragment.activity?.finish()
    }
}
