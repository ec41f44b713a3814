/*
 * The first screen at launch. onCreate ends at once for a launcher entry when the task already
 * holds pages, then sets full-screen bars and branches on the "privacy_dialog_has_show" flag.
 * Without the flag, a PrivacyDialog is shown: accepting initialises the SDKs and goes to login,
 * declining finishes. With the flag, the SDKs initialise and loadSplash shows the next splash as a
 * video or an image with a skip button. When no splash or cached image exists, the app goes
 * straight to main.
 */
package com.zensarel.hlg.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.base.LocalStore
import app.metrics.AppLaunchTracker
import app.player.PlayerParams
import app.splash.SplashCountdownObserver
import app.splash.SplashEnterClickListener
import app.splash.SplashGoClickListener
import app.splash.SplashMuteClickListener
import app.splash.SplashSkipObserver
import app.splash.SplashStartClickListener
import app.splash.SplashViewModel
import app.splash2.SplashManager
import app.startup.ForegroundObserverInitTask
import app.startup.WeaponInitTask
import app.startup.YodaInitTask
import app.task.TaskQueue
import app.event.EventTracker
import com.pelnovik.splash.Splash
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import com.zensarel.hlg.ui.components.PrivacyDialog
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Gives classes outside this one a way to end the splash through goToMain.
         */
        fun callRouteAfterSplash(activity: SplashActivity) = activity.goToMain()
    }

    val viewModel: SplashViewModel by viewModels()

    // Passed as the muted flag when the video player is set up.
    var isFirstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        k.a.b.j_2.a(this, savedInstanceState)
        // 任务栈中已有页面时，由桌面启动则直接结束
        if (!this.isTaskRoot && this.intent != null) {
            val intent = this.intent
            val action = intent.action
            if (this.intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }

        com.gyf.immersionbar.ImmersionBar.with(this).apply {
            fullScreen(true)
            hideBar(BarHide.FLAG_HIDE_BAR)
            navigationBarEnable(true)
        }.init()

        // The default of false means a fresh install takes the privacy dialog branch.
        val isFirstPrivacy = LocalStore.preferences().getBoolean("privacy_dialog_has_show", false)

        if (!isFirstPrivacy) {
            AppLaunchTracker.reset()
            viewModel.requestHlgConfig()
            PrivacyDialog(
                this,
                supportFragmentManager, {
                    viewModel.securityApply()
                    initSdks()
                    goToLogin()
                }, {
                    this.finish()
                }
            ).show()
        } else {
            initSdks()
            loadSplash()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        splashPlayer.releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPage("SPLASH", "2064273")
    }

    fun goToLogin() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/account/login").withString("enter_from", "/app/splash").navigation()
        finish()
    }

    fun initSdks() {
        // The three init tasks are queued in this order and started together by runAll.
        val taskQueue = TaskQueue.Factory.create(application).apply {
            addTask(WeaponInitTask())
            addTask(ForegroundObserverInitTask())
            addTask(YodaInitTask())
        }
        taskQueue.runAll()
    }

    fun loadSplash() {
        val splashInfo = SplashManager.nextSplash(this)
        if (splashInfo != null) {
            AppLaunchTracker.reset()
            // Type 2 selects video. Every other value, unknown ones included, falls back to the
            // image splash.
            when (splashInfo.type) {
                2 -> showVideoSplash(splashInfo)
                else -> showImageSplash(splashInfo)
            }
            skip.visibility = View.VISIBLE
            skip.setOnClickListener(SplashGoClickListener(this))
        } else {
            goToMain()
        }
    }

    fun playSplashVideo(splashInfo: Splash) {
        // This LiveData goes to the player in PlayerParams and is observed by
        // SplashCountdownObserver, which ties the countdown to the values posted into it.
        var duration: MutableLiveData<Int> = MutableLiveData()
        // Only the first material is used; an empty materialInfos list throws here.
        val material = splashInfo.materialInfos[0]
        val videoInfo = VideoInfo(
            material.height, material.width,
            SplashManager.loadPath(material.url, this)
        )
        // A splash without a cover gets a default ImageInfo.
        val reason: ImageInfo = splashInfo.cover?.let {
            ImageInfo(it.height, it.width, it.url)
        } ?: ImageInfo()
        splashPlayer.setup(
            reason, videoInfo, PlayerParams(muted = isFirstShow, duration = duration),
            this
        )
        splashPlayer.initPlayer("splash", true)
        duration.observe(this, SplashCountdownObserver(this,splashInfo))
    }

    fun showImageSplash(splashInfo: Splash) {
        val file = SplashManager.cacheFile(splashInfo.materialInfos[0].url, this)
        // Only an already cached file is shown. A missing file goes straight to main rather than
        // waiting for a download.
        if (file.exists()) {
            Glide.with(splashImage).load(file).into(splashImage)
            splashImage.setOnClickListener(SplashStartClickListener(this,splashInfo))
            // The image countdown starts from closeSeconds; the video path uses the duration
            // LiveData instead.
            fetchSplash(splashInfo.closeSeconds)
        } else {
            goToMain()
        }
    }

    fun showVideoSplash(splashInfo: Splash) {
        playSplashVideo(splashInfo)
        splashPlayer.visibility = View.VISIBLE
        splashPlayer.renderCover(splashPlayer.coverView, splashPlayer.coverInfo)
        splashPlayer.setOnClickListener(SplashEnterClickListener(this,splashInfo))
        mute.visibility = View.VISIBLE
        mute.setOnClickListener(SplashMuteClickListener(this))
    }

    fun fetchSplash(initSeconds: Int) {
        viewModel.initTimer(initSeconds)
        // The view model runs the timer, and SplashSkipObserver receives each countdown value
        // while this activity is at least started.
        viewModel.countdown.observe(this, SplashSkipObserver(this))
    }

    fun openScheme(scheme: String) {
        try {
            val intent = Intent(this, SchemeFilterActivity::class.java)
            intent.data = Uri.parse(scheme)
            startActivity(intent)
            // The activity finishes only after startActivity succeeds. On failure the exception
            // goes to Timber.e and the main page opens instead.
            finish()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            goToMain()
        }
    }

    fun goToMain() {
        // The activity finishes after routing, so back navigation from main does not return to the
        // splash.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/main").navigation()
        finish()
    }
}
