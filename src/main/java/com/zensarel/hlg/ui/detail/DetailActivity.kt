/*
 * Hosts the feed detail screen opened through the /app/detail route. ARouter first fills the
 * annotated fields from the launching intent. loadDetailByType then uses load_type, item_id and
 * view_model_id to find or build a detail tab and binds it to FeedDetailViewModel. The pager, the
 * back button and the paging, push and load observers all talk through that view model's LiveData,
 * chiefly pagerPosition and pageRefresh. If no tab can be resolved, the screen shows a toast and
 * closes, and finish hands the current tab back to DetailTabManager and releases it.
 */
package com.zensarel.hlg.ui.detail

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import app.common.core.data.DetailTabManager
import app.detail.DetailFeedLoadObserver
import app.detail.DetailPagerAdapter
import app.detail.DetailPagerObserver
import app.detail.DetailPagingObserver
import app.detail.DetailPushObserver
import app.detail.FeedDetailViewModel
import app.detail.GlobalPlayerStateViewModel
import app.hlg.core.widget.PageChangeListener
import app.lifecycle.b_2
import app.lifecycle.f_2
import com.gyf.immersionbar.ImmersionBar
import evmero.G
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/detail")
class DetailActivity : FragmentActivity() {
    @Autowired(name = "view_model_id")
    @JvmField
    var viewModelId: String? = null

    @Autowired(name = "item_id")
    @JvmField
    var itemId: String? = null

    @Autowired(name = "tab_id")
    @JvmField
    var tabId: String? = null

    @Autowired(name = "tab_name")
    @JvmField
    var tabName: String? = null

    @Autowired(name = "comment_id")
    @JvmField
    var commentId: String = ""

    @Autowired(name = "open_comment")
    @JvmField
    var openComment: Boolean = false

    /**
     * Picks the branch in loadDetailByType; only 1 and 0 are handled, so any other value binds no
     * tab and never builds the pager.
     */
    @Autowired(name = "load_type")
    @JvmField
    var loadType = 0

    @Autowired(name = "from_push")
    @JvmField
    var fromPush: Boolean = false

    @Autowired(name = "author_id")
    @JvmField
    var authorId: String? = null

    @Autowired(name = "from_route")
    @JvmField
    var fromRoute: String? = null

    @Autowired(name = "open_up")
    @JvmField
    var openUp = false

    @Autowired(name = "up_status")
    @JvmField
    var upStatus = 0

    @Autowired(name = "up_text")
    @JvmField
    var upText: String? = null

    /**
     * Stays -1 when the extra is absent; only the value 2 can make setFromRecommend true.
     */
    @Autowired(name = "from_column_type")
    @JvmField
    var fromColumnType: Int = -1

    /**
     * Declared nullable, but the injector force-unwraps it as its default, so it must be non-null
     * when inject runs; onCreate still maps null to false.
     */
    @Autowired(name = "from_ai_collection")
    @JvmField
    var fromAICollection: Boolean? = false

    // Player state view model taken from vita's global store
    val stateViewModel: GlobalPlayerStateViewModel = b_2.a(this).a(f_2.b_2).let { vitaWith ->
        when (val owner = vitaWith.a()) {
            is f_2.c_2 -> b_2.a(owner).a(owner.a(), null)[GlobalPlayerStateViewModel::class.java]
            is f_2.a_2 -> b_2.a(owner)
                .a(GlobalPlayerStateViewModel::class.java, owner.a(), null)[GlobalPlayerStateViewModel::class.java]
            is f_2.b_2 -> b_2.a(owner).a(null as ViewModelProvider.Factory?)[GlobalPlayerStateViewModel::class.java]
        }
    }

    /**
     * Scoped to this activity and created lazily on first access, which happens during onCreate at
     * the latest.
     */
    val detailViewModel: FeedDetailViewModel by viewModels()

    @Suppress("DEPRECATION")
    private var originalUiVisibility: Int? = null

    /**
     * Set only on the loadType 0 path without item_id, to the reused tab's feed id at bind time;
     * finish compares the current id against it.
     */
    private var lastDetailId: String? = null

    /**
     * While true, dispatchTouchEvent drops every touch before any view receives it.
     */
    private var touchBlocked = false

    /**
     * Builds the pager adapter and routes pager events into the view model; setContentView must
     * already have run, because this looks up detailHorizonPager.
     */
    fun initDetailPager() {
        val adapter = DetailPagerAdapter(supportFragmentManager, fromRoute)
        detailViewModel.apply {
            // Kotlin == treats two nulls as equal, so an unset author id together with a missing
            // feed author also takes this branch and shows only the detail page.
            if (getAuthorId() == feed?.author?.userId) {
                adapter.showDetailOnly()
                setOnFinishCallback { finish() }
                setPlayerProvider { stateViewModel }
            }
        }
        val fixedViewPager = findViewById<FixedViewPager>(R.id.detailHorizonPager)
        fixedViewPager.adapter = adapter
        fixedViewPager.overScrollMode = View.OVER_SCROLL_ALWAYS
        fixedViewPager.addOnPageChangeListener(
            PageChangeListener(
                { change, _ ->
                    if (change) {
                        // A fresh Any() is posted purely as a signal; observers react to the
                        // emission, not to the value.
                        detailViewModel.pageRefresh.value = Any()
                    }
                },
                {
                    // Mirrors the selected page index into pagerPosition, which
                    // DetailPagerObserver and onBackPressed both read.
                    detailViewModel.pagerPosition.value = it
                }
            )
        )
        detailViewModel.pagerPosition.observe(this, DetailPagerObserver(this))
    }

    /**
     * Waits 200 ms on the main dispatcher, then shows the feed-deleted toast and finishes; used
     * whenever no tab can be resolved.
     */
    fun closeDetail() {
        MainScope().launch {
            delay(200)
            // 显示Toast
            Toast.makeText(this@DetailActivity, getString(R.string.feed_deleted), Toast.LENGTH_SHORT).apply {
                show()
            }
            // 关闭页面
            finish()
        }
    }

    /**
     * Precondition: itemId must be non-null because it is force-unwrapped; both callers check this
     * first. DetailPushObserver receives the new tab and this activity.
     */
    fun loadItemDetail() {
        // 直接根据视频id请求
        detailViewModel.bindTabViewModel(
            DetailTabManager.createDetailTab(
                itemId!!,
                tabId,
                application
            ).apply {
                feedLiveData.observe(
                    this@DetailActivity,
                    DetailPushObserver(this, this@DetailActivity)
                )
            }
        )
    }

    fun loadDetailByType() {
        when (loadType) {
            1 -> {
                // Builds a new tab from the one registered under viewModelId; a missing
                // registration or a null result both end in closeDetail.
                if (itemId == null) {
                    DetailTabManager.findTabByViewModelId(viewModelId)?.let { vm ->
                        val tab = DetailTabManager.createTabFromViewModel(
                            vm,
                            tabId,
                            application
                        )
                        tab?.let {
                            detailViewModel.apply {
                                setAuthorId(authorId)
                                setOpenUp(openUp)
                                setUpStatus(upStatus)
                                setUpText(upText)
                                bindTabViewModel(tab)
                            }
                            initDetailPager()
                        } ?: closeDetail()
                    } ?: closeDetail()
                } else {
                    loadItemDetail()
                }
            }
            0 -> {
                if (itemId != null) {
                    if (fromPush) {
                        loadItemDetail()
                    } else {
                        // This branch does not call initDetailPager itself; instead
                        // DetailFeedLoadObserver watches the new tab's feed.
                        val tab = DetailTabManager.createItemTab(itemId!!, tabId, application).apply {
                            feedLiveData.observe(
                                this@DetailActivity,
                                DetailFeedLoadObserver(this, this@DetailActivity)
                            )
                        }
                        detailViewModel.bindTabViewModel(tab)
                    }
                } else {
                    // Reuses the registered tab itself and stores its current feed id in
                    // lastDetailId for the check in finish.
                    val tab = DetailTabManager.findTabByViewModelId(viewModelId)
                    tab?.let {
                        detailViewModel.apply {
                            setOpenComment(openComment)
                            setCommentId(commentId)
                            setOpenUp(openUp)
                            setUpStatus(upStatus)
                            setUpText(upText)
                            setAuthorId(authorId)
                            bindTabViewModel(it)
                            lastDetailId = it.feedIdLiveData.value
                        }
                        initDetailPager()
                    } ?: closeDetail()
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false reports the event as unhandled and skips the whole view hierarchy.
        return if (touchBlocked) false else super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede loadDetailByType, which reads the injected fields; injection copies intent
        // extras as DetailActivity$$ARouter$$Autowired does.
        ARouter.getInstance().inject(this)
        // Must come before loadDetailByType, since initDetailPager looks up the pager view.
        setContentView(R.layout.activity_detail)

        G.h().g()
        //设置Android手机的状态栏(电池、时间那一栏)字体的颜色:黑色 或 白色
        // 状态栏、导航栏同时处理
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.default_background)
            .navigationBarColor(R.color.default_background)
            .init()

        // 根据 loadDetailByType() 里的路由加载类型找到对应的 tab
        try {
            loadDetailByType()
        } catch (e: Exception) {
            // Any failure while resolving the tab is reported and the activity finishes, but the
            // view model setup below still runs.
            k.a.b.a.b_2.b(e)
            finish()
        }

        detailViewModel.apply {
            setEvmeroSessionId(G.h().m())
            setFromRoute(fromRoute)
            // Example: fromRoute ending in tab/fresh with fromColumnType 2 gives true; with the
            // default -1 it gives false.
            setFromRecommend(
                (fromRoute == "/app/main/content/feed/recommend/tab/fresh" ||
                        fromRoute == "/app/main/content/feed/recommend/tab/recommend")
                        && fromColumnType == 2
            )
            setTabId(tabId)
            setTabName(tabName)
            setAiCollection(fromAICollection ?: false)
        }
        @Suppress("DEPRECATION")
        originalUiVisibility = window.decorView.systemUiVisibility
        detailViewModel.pagingLiveData.observe(this, DetailPagingObserver(this))
    }

    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        // Example: bound at feed A and paged to feed B, so lastDetailId A differs from B, and B is
        // re-posted to feedIdMutable so observers of the shared tab get the latest id.
        if (loadType == 0) {
            val currentTab = detailViewModel.getCurrentTab()
            if (currentTab != null) {
                if (lastDetailId != currentTab.feedIdLiveData.value) {
                    currentTab.feedIdMutable.value = currentTab.feedIdLiveData.value
                }
            }
        }
        // Both the manager entry and the tab are released, and each call tolerates a missing tab
        // through ?.
        DetailTabManager.releaseTab(detailViewModel.getCurrentTab()?.detailKey)
        detailViewModel.getCurrentTab()?.release()
    }

    override fun onBackPressed() {
        val currentPosition = detailViewModel.pagerPosition.value
        // Page 1 is the second pager page, so back returns to page 0 instead of leaving; null or 0
        // falls through to the default back behaviour.
        if (currentPosition == null || currentPosition != 1) {
            super.onBackPressed()
        } else {
            detailViewModel.pagerPosition.value = 0
        }
    }

    override fun onStop() {
        super.onStop()
        // Posts 1 to the shared player state on every stop.
        stateViewModel.state.value = 1
    }

    companion object {

    }

}
