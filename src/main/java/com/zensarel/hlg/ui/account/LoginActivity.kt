/*
 * Hosts the login screen. Routing injects enterFrom, then onCreate lays out the screen, starts a
 * Lottie background and passes enterFrom to the activity-scoped LoginViewModel, which
 * LoginFragment shares through activityViewModels. The activity then observes login results, error
 * messages and the user's login info through observer classes that receive the activity itself.
 * onResume reports a page view and onDestroy clears the background animation.
 */
package com.zensarel.hlg.ui.account

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import app.flutter.channel.ViewIds
import app.event.EventTracker
import e.F.a.login.LoginResultObserver
import e.F.a.login.LoginToastObserver
import e.F.a.login.LoginViewModel
import app.flutter.channel.ui.login.UserInfoObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar

/**
 * 登录页面
 */
@Route(path = "/app/account/login")
class LoginActivity : AppCompatActivity() {

    companion object

    /**
     * viewModels() scopes this instance to the activity, so LoginFragment's activityViewModels()
     * call gets the same object.
     */
    val viewModel: LoginViewModel by viewModels()

    @Autowired(name = "enter_from")
    @JvmField
    var enterFrom: String = "default"


    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Injection runs again after setContentView, and each run reads enter_from from the intent
        // extras into enterFrom.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            init()
        }
        // The background view is looked up again on each call, so the lookup and animation setup
        // need setContentView to have run already.
        findViewById<FeedActionLottieImage>(ViewIds.lottieBg).setAnimationResources(
            "res_sign_bg_lottie.json", null
        )
        findViewById<FeedActionLottieImage>(ViewIds.lottieBg).playStartAnimation(true, true)
        // This must follow injection, because LoginFragment branches on viewModel.enterFrom; for
        // example, "/app/splash" shows its skip button.
        viewModel.enterFrom = enterFrom
        viewModel.loginResult.observe(this, LoginResultObserver(this))
        viewModel.errorMessage.observe(this, LoginToastObserver(this))
        // All three observers are bound to this activity's lifecycle, so they stop receiving
        // values once it is destroyed.
        UserManager.loginInfoLiveData.observe(this, UserInfoObserver(this))
    }


    override fun onDestroy() {
        super.onDestroy()
        // The null check guards clearAnimation when no view with the lottieBg id can be found.
        if (findViewById<FeedActionLottieImage>(ViewIds.lottieBg) != null) {
            findViewById<FeedActionLottieImage>(ViewIds.lottieBg).clearAnimation()
        }
    }


    override fun onResume() {
        super.onResume()
        // This reports a page view on every resume, not only the first one.
        EventTracker.trackPage("LOGIN", "2070620")
    }

}
