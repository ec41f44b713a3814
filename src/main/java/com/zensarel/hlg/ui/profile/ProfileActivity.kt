/*
 * Hosts a ProfileFragment for one user behind the "/app/profile" route. The companion opens that
 * route with the user ID and an optional tab ID and name as string extras.
 */
package com.zensarel.hlg.ui.profile

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/app/profile")
class ProfileActivity : FragmentActivity() {
    @JvmField
    @Autowired(name = "user_id")
    var userId: String = ""

    @JvmField
    @Autowired(name = "tab_id")
    var tabId: String = ""

    @JvmField
    @Autowired(name = "tab_name")
    var tabName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before userId is read below; it fills userId, tabId and tabName from the
        // extras, and each keeps "" when its key is missing.
        ARouter.getInstance().inject(this)

        setContentView(2131492927)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            init()
        }

        // After recreation the container already holds the restored fragment, so a new one is
        // added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.profileContainer) == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.profileContainer,
                ProfileFragment.newProfileFragment(userId, false))
            commit()
        }
    }

    companion object {
        fun navigateToProfile(userId: String, tabId: String = "", tabName: String = "") {
            ARouter.getInstance()
                .build("/app/profile")
                .withString("user_id", userId)
                .withString("tab_id", tabId)
                .withString("tab_name", tabName)
                .navigation()
        }

        /** The same page under the names other screens call it by. */
        fun openProfile(uid: String?) = navigateToProfile(uid ?: "")

        /**
         * Like openProfile, this maps a null ID to "" before navigating.
         */
        fun start(userId: String?) = navigateToProfile(userId ?: "")
    }
}
