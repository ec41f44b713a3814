/*
 * On back press, if the browse-first flag is unset, it sets the flag and routes to the main
 * screen. In every case it then finishes the fragment's activity, if the fragment has one. The
 * constructor's enabled value decides whether the callback starts active.
 */
package e.F.a.login

import androidx.activity.OnBackPressedCallback as c_2
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.account.OneClickLoginFragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 未设置浏览优先标记时跳转至主界面，然后结束当前Activity。
 */
class OneClickBackPressCallback(
    private val fragment: OneClickLoginFragment,
    enabled: Boolean
) : c_2(enabled) {

    override fun handleOnBackPressed() {
        if (!UserManager.isBrowseFirst()) {
            UserManager.setBrowseFirst(true)
            ARouter.getInstance()
                .build("/app/main")
                .navigation()
        }
        fragment.activity?.finish()
    }
}
