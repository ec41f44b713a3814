/*
 * Hosts the main screen as one full-screen FixedViewPager whose pages come from
 * ContentPagerAdapter. On launch and on every new intent, a "sub_page" extra becomes a tab switch
 * on MainCommonViewModel. Tab position is kept in two places, mainViewModel.tabIndexLiveData and
 * feedViewModel.pageIndex: the page listener writes both, and MainPagerIndexObserver instances
 * observe both. onCreate wires the view models and observers, reloads user config when the user id
 * changed, and runs a queue of startup tasks one second later. Back presses go through a tab
 * reset, then registered handlers, then a two-press exit.
 */
package com.zensarel.hlg.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kwai.sdk.switchconfig.ConfigPriority
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.gyf.immersionbar.ImmersionBar
import app.base.FeatureConfig
import app.base.ImagePipeline2
import app.hlg.core.base.LoginGuard
import app.metrics.AppLaunchTracker
import app.startup.ShareInitTask
import app.startup.SplashInitTask
import app.startup.StartupDialogInitializer
import app.base.LocalStore.KvStore
import app.event.EventTracker
import e.F.a.b.upgrade.UpgradeProcessor
import app.api.HlgConfigApi
import app.hlg.core.ui.common.share.ShareHelper
import app.detail.FeedDetailViewModel
import app.error.data.ErrorDataManager
import app.garnebex.CancelDialogListener
import app.garnebex.ClearErrorsDialogListener
import app.garnebex.ConfigViewModel
import app.garnebex.FeedPagingObserver
import app.garnebex.LoginObserver
import app.main.garnebex.MainCommonViewModel
import app.garnebex.MainConfigObserver
import app.garnebex.MainToastObserver
import app.garnebex.MainPagerIndexObserver

import app.garnebex.ScrollResetTask
import app.garnebex.WindowFlagObserver
import app.main.home.ContentPagerAdapter
import app.hlg.core.widget.PageChangeListener
import app.task.TaskQueue
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/app/main")
class MainActivity : FragmentActivity() {

    companion object {
        private const val SHOW_KWAI_DIALOG = "HasShownKwaiDialog"
    }

    val hlgConfigViewModel: ConfigViewModel by viewModels()
    val mainViewModel: MainCommonViewModel by viewModels()
    val feedViewModel: FeedDetailViewModel by viewModels()
    /**
     * Checked in insertion order by onBackPressed, and the first handler that returns true
     * consumes the press.
     */
    var backPressHandlers = mutableListOf<() -> Boolean>()
    var systemUiVisibility: Int? = null
    /**
     * While true, dispatchTouchEvent drops every touch before any view sees it.
     */
    var touchBlocked = false
    var exitPending = false
    /**
     * Built on first access, which is setContentView in onCreate, and the same view is reused
     * after that.
     */
    val mainPager by lazy {
        FixedViewPager(this).apply {
            applyFixedLayout()
            id = R.id.main_view_pager
        }
    }
    @Autowired(name = "sub_page")
    @JvmField
    var subPager: String? = null
    var cachedUserId = ""
    /**
     * Threshold used by checkLogNum: 100 stored error entries or more shows the dialog, and 99
     * does not.
     */
    val logNumLimit = 100
    private val loginObserver by lazy { LoginObserver(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginGuard.recordTime(System.currentTimeMillis())
        ARouter.getInstance().inject(this)
        // Read directly so that no extra gives "" and no extras give null; both fall through the
        // when below without switching tabs.
        subPager = intent?.extras?.getString("sub_page", "")
        // View models from viewModels() outlive a configuration change, so an index of 1 from an
        // earlier instance is set back to 0 before routing.
        if (mainViewModel.tabIndexLiveData.value == 1){
            mainViewModel.tabIndexLiveData.value = 0
        }

        when (subPager){
            "discovery" -> mainViewModel.switchTab("/app/main/content/explore")
            "feed" -> mainViewModel.switchTab("/app/main/content/feed")
            "profile" -> mainViewModel.switchTab("/app/main/content/profile/me")
            "message" -> mainViewModel.switchTab("/app/main/content/message")
        }
        // The route is used once and then cleared.
        subPager = null
        setContentView(mainPager)
        UpgradeProcessor(false).startUpgradeProcess(this)

        // 设置状态栏样式
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.md_theme_background)
            navigationBarColor(R.color.md_theme_background)
            init()
        }
        // Captured after ImmersionBar.init, so the saved flags include the bar styling applied
        // just above.
        systemUiVisibility = window.decorView.systemUiVisibility

        ShareHelper.register(this)
        
        // Initialize ViewPager
        val adapter = ContentPagerAdapter(supportFragmentManager)
        mainPager.adapter = adapter
        mainViewModel.routeLiveData.observe(this,FeedPagingObserver(this))
        feedViewModel.pageIndex.observe(this,MainPagerIndexObserver(this))
        feedViewModel.windowFlag.observe(this,WindowFlagObserver(this))
        mainPager.addOnPageChangeListener(PageChangeListener(
            onTabSelected = { selected, _ ->
                if (selected) {
                    // A new Any() each time makes the LiveData emit on every selection, even when
                    // nothing else changed.
                    feedViewModel.refreshEvent.value = Any()
                }
            },
            onTabUnselected = { index ->
                if (index == 1) {
                    // When the reported index is 1, a "LEFT_SLIDE" event is tracked with the
                    // current feed's author id, which is null when there is no current feed.
                    val bundle = Bundle().apply {
                        putString("author_id", feedViewModel.currentFeed?.author?.userId)
                    }
                    EventTracker.trackEvent("LEFT_SLIDE", "2550049", bundle)
                }
                mainViewModel.tabIndexLiveData.value = index
                feedViewModel.pageIndex.value = index
            }
        ))
        // Index changes from either view model reach a MainPagerIndexObserver.
        mainViewModel.tabIndexLiveData.observe(this,MainPagerIndexObserver(this))
        observeConfig()
        checkLogNum()
        ImagePipeline2().setContext(this)

        // 检查用户ID变化并初始化相关配置
        if (UserManager.currentUserId() != cachedUserId){
            initUserConfig()
        }

        // lifecycleScope cancels the delay if the activity is destroyed first. Otherwise the three
        // tasks are queued in this order and run after 1000 ms.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            TaskQueue.create<FragmentActivity>(this@MainActivity).apply {
                addTask(StartupDialogInitializer())
                addTask(ShareInitTask())
                addTask(SplashInitTask())
            }.runAll()
        }
    }

    /**
     * Counts stored error entries on the IO dispatcher, then returns to Main to build the dialog,
     * skipping it if the activity is finishing.
     */
    fun checkLogNum() {
        if (FeatureConfig.isLogCheckEnabled(this)){
            lifecycleScope.launch(Dispatchers.IO) {
                val logNum = ErrorDataManager.getAll()
                withContext(Dispatchers.Main){

                    if (logNum.size >= logNumLimit && !isFinishing){
                        AlertDialog.Builder(this@MainActivity).apply {
                            setTitle(getString(R.string.repeat_post_tip))
                            setMessage(getString(R.string.repeat_post_content))
                            // The button labelled cancel uses CancelDialogListener, and the one
                            // labelled OK uses ClearErrorsDialogListener.
                            setPositiveButton(getString(R.string.cancel),CancelDialogListener)
                            setNegativeButton(getString(R.string.dialog_ok),ClearErrorsDialogListener)
                        }.create().show()
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        showKwaiDialog()
        // Uses the same lazy observer on every resume; LiveData ignores adding an observer that is
        // already registered for this owner.
        UserManager.loginInfoLiveData.observe(this, loginObserver)
        AppLaunchTracker.waitForFirstFrame(this)
    }

    fun showKwaiDialog() {
        // Shows at most once per user. The KV key is the current user id with SHOW_KWAI_DIALOG
        // appended, and the dialog is only checked for when the user is logged in with snsType
        // "KUAI_SHOU".
        if (UserManager.isLoggedIn() && UserManager.snsType.isNotEmpty()
            && UserManager.snsType == "KUAI_SHOU"
            && !KvStore.mmkv().getBoolean(UserManager.currentUserId()+SHOW_KWAI_DIALOG, false)) {

            // The flag is stored before the dialog is shown, so a later onResume skips it even if
            // this dialog is never confirmed.
            KvStore.mmkv().putBoolean(UserManager.currentUserId()+SHOW_KWAI_DIALOG,true)
            HlgDialog(
                context = this,
                title = getString(R.string.relate_account_success),
                subTitle = getString(R.string.relate_kwai_success_hint),
                confirmButtonText = getString(R.string.okay),
                bgColor = ContextCompat.getColor(this, R.color.md_theme_surface),
                titleColor = ContextCompat.getColor(this, R.color.md_theme_onSurface),
                subTitleColor =  ContextCompat.getColor(this, R.color.md_theme_onSurfaceVariant),
                confirmBgColor = ContextCompat.getColor(this, R.color.md_theme_outlineVariant),
                confirmTextColor = ContextCompat.getColor(this, R.color.md_theme_onSurface),
                cancelable = false
            ).show()
        }

    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // Replacing the activity's intent lets the injector and the read below see the new extras
        // instead of the launch ones.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        subPager = intent.extras?.getString("sub_page", "")
        if (mainViewModel.tabIndexLiveData.value == 1){
            mainViewModel.tabIndexLiveData.value = 0
        }

        when (subPager){
            "discovery" -> mainViewModel.switchTab("/app/main/content/explore")
            "feed" -> mainViewModel.switchTab("/app/main/content/feed")
            "profile" -> mainViewModel.switchTab("/app/main/content/profile/me")
            "message" -> mainViewModel.switchTab("/app/main/content/message")
        }
        subPager = null
    }

    fun observeConfig() {
        // Only stores the request lambda; it is not invoked here.
        hlgConfigViewModel.configRequest = { HlgConfigApi.instance.fetchConfig() }
        // Observe config
        hlgConfigViewModel.configJson.observe(this, MainToastObserver(this))
        hlgConfigViewModel.errorMessage.observe(this, MainConfigObserver(this))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (touchBlocked) {
            false  // 屏蔽所有触摸事件
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Runs the switch-config call on the IO dispatcher, and the call's result is the string
     * "success".
     */
    suspend fun initConfig(config: String) = withContext(Dispatchers.IO) {
        val hlgConfig = MainAppLike.switchConfig()

        // Initialize config
        hlgConfig.a(config, ConfigPriority.LOW)
        "success"
    }

    fun initUserConfig() {
        // Recorded first so the user-id check in onCreate sees this id as already loaded.
        cachedUserId = UserManager.currentUserId()
        MainAppLike.switchConfig().b(cachedUserId)
        hlgConfigViewModel.loadConfig(this)
    }

    fun addBackPressHandler(handler: () -> Boolean) {
        backPressHandlers.add(handler)
    }

    /**
     * Checked in order: leaving tab 1, then registered handlers, then the two-press exit.
     */
    override fun onBackPressed() {
        // 获取当前选项卡状态
        val currentTab = mainViewModel.tabIndexLiveData.value
        // From tab 1, Back returns to tab 0 and nothing else runs.
        if (currentTab == 1) {
            mainViewModel.tabIndexLiveData.value = 0
            return
        }

        // 执行注册的返回处理
        for (handler in backPressHandlers) {
            if (handler()) return
        }

        // 双击退出逻辑
        if (exitPending) {
            // A second press while exitPending is still set falls through to the default back
            // behaviour.
            super.onBackPressed()
        } else {
            exitPending = true
            val toast = Toast.makeText(this, getString(R.string.back_finish), Toast.LENGTH_SHORT)
            toast.show()
            // Posts ScrollResetTask to the main looper 2000 ms after the first press.
            Handler().postDelayed(ScrollResetTask(this), 2000)
        }
    }
}
