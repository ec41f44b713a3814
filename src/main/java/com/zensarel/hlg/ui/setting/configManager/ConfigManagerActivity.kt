/*
 * Lists configuration entries in an Epoxy list driven by ConfigManagerViewModel. onCreate first
 * hands all switch configs from MainAppLike.configManager to the view model, then binds the list
 * and queries the current page, then attaches click handlers, observers, swipe refresh and paging
 * scroll. The handler classes receive this activity and use its public members, such as
 * configViewModel, controller, currentPage and loaded. initConfig writes a config string at low
 * priority on the IO dispatcher and reports failure by rethrowing. Touch dispatch hides the
 * keyboard when a press lands outside the focused view.
 */
package com.zensarel.hlg.ui.setting.configManager

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.core.util.TouchOutsideHelper
import app.setting.configlist.BackClickListener
import app.setting.configlist.ConfigListObserver
import app.setting.configlist.ConfigManagerViewModel
import app.setting.configlist.ConfigRefreshListener
import app.setting.configlist.ConfigResetClickListener
import app.setting.configlist.ConfigScrollListener
import app.setting.configlist.ConfigSearchClickListener
import app.setting.configlist.ConfigViewClickListener
import app.setting.configlist.HasMoreObserver
import app.setting.configlist.LoadingStateObserver
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kwai.sdk.switchconfig.ConfigPriority
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Route(path = "/app/setting/config_manager")
class ConfigManagerActivity : FragmentActivity() {
    private val viewModelDelegate by viewModels<ConfigManagerViewModel>()
    val configViewModel get() = viewModelDelegate
    /**
     * Public mutable state for the handler classes that hold this activity; currentPage starts at
     * 1 and is passed to queryConfigs unchanged, including null.
     */
    var loaded = false
    var currentPage: Int? = 1

    // 获取控制器实例
    val controller = ConfigManagerController(this)

    //初始化layoutManager
    val layoutManager = QuickScrollLinearLayoutManager(
        this, LinearLayoutManager.VERTICAL,
        false
    )

    companion object {
        // The path must match the @Route value above, or the navigation finds no target.
        fun navigate() {
            ARouter.getInstance().build("/app/setting/config_manager").navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config_manager)
        // Switch configs are handed to the view model before the first page query is issued.
        loadSwitchConfigs()
        loadConfigs(currentPage)
        setupListeners()
        setupRefresh()
        setupScrollListener()
    }

    /**
     * Each call reassigns the same layout manager and controller to the list before querying, so
     * repeated calls reuse one instance of each.
     */
    fun loadConfigs(page: Int?) {
        // 设置列表布局管理器
        findViewById<EpoxyRecyclerView>(R.id.configView).layoutManager = layoutManager
        // Keeps the list anchored at the top instead of the bottom.
        layoutManager.stackFromEnd = false
        findViewById<EpoxyRecyclerView>(R.id.configView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
        findViewById<EpoxyRecyclerView>(R.id.configView).setController(controller)
        // The page may be null and is forwarded as is; the fixed second argument is passed on
        // every query.
        configViewModel.queryConfigs(
            page,
            2
        )
    }

    fun loadSwitchConfigs(){
        val configData = MainAppLike.configManager.allSwitchConfig
        configViewModel.setSwitchConfigs(configData)
    }

    override fun onDestroy() {

        super.onDestroy()
        // Clears the Epoxy list and detaches the layout manager that the activity field still
        // references.
        findViewById<EpoxyRecyclerView>(R.id.configView).clear()
        findViewById<EpoxyRecyclerView>(R.id.configView).layoutManager =null
    }

    fun setupListeners() {
        findViewById<ImageView>(R.id.configSearch).setOnClickListener(ConfigSearchClickListener(this))
        findViewById<ImageView>(R.id.configSearchClear).setOnClickListener(ConfigResetClickListener(this))
        configViewModel.loadingState.observe(this, LoadingStateObserver(this))
        configViewModel.hasMore.observe(this, HasMoreObserver(this))
        findViewById<AppCompatImageView>(R.id.settingBack).setOnClickListener(BackClickListener(this))
        findViewById<AppCompatButton>(R.id.refreshConfig).setOnClickListener(ConfigViewClickListener(this))
        configViewModel.configList.observe(this, ConfigListObserver(this))
    }

    /**
     * 按下时按需隐藏软键盘，并让搜索框失去焦点；其余事件交给窗口分发。
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a press is inspected; a down event always continues through normal activity
        // dispatch afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (TouchOutsideHelper.isTouchOutside(
                    currentFocus,
                    ev
                )
            ) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Assumes a focused view exists whenever isTouchOutside returns true; a null focus
                // would throw here.
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                findViewById<AppCompatEditText>(R.id.searchConfigInput).clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }

        // Other events skip Activity.dispatchTouchEvent and go to the window first, then to
        // onTouchEvent if unhandled.
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    /**
     * Runs updateConfig on the IO dispatcher; the call is synchronous inside the block, so it
     * resumes immediately with "success" or rethrows its exception to the awaiting caller.
     */
    suspend fun initConfig(config: String): String  {
        return withContext(Dispatchers.IO) {
            suspendCoroutine<String> { continuation ->
                try {
                    MainAppLike.configManager.updateConfig(config, ConfigPriority.LOW)
                    continuation.resume("success")
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    fun setupRefresh() {
        // Pull-to-refresh is delegated to a listener that holds this activity.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(ConfigRefreshListener(this))
    }

    fun setupScrollListener() {
        // Paging on scroll is handled by a listener that holds this activity.
        findViewById<EpoxyRecyclerView>(R.id.configView).addOnScrollListener(
            ConfigScrollListener(
                this
            )
        )
    }
}
