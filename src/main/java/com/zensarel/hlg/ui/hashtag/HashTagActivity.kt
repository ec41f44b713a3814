/*
 * Hosts the hashtag page opened through the "/app/hashtag" route. onCreate injects the route
 * extras into the annotated fields and seeds the shared HashTagViewModel with the starting sort
 * and hashtag id. It then wires, in a fixed order, the status-bar spacing, the tabs, the pager,
 * the collapsing app bar, the toolbar, the publish button and the member and chat listeners.
 * Several observers watch viewModel.hashTagDetail, so one detail update reaches the cover, header
 * and detail handlers. An EventBus subscriber lives from setupListeners to onDestroy, and the
 * companion and navigateToChatRoom build outgoing routes.
 */
package com.zensarel.hlg.ui.hashtag

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.HashTagFollowButton
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import com.zensarel.hlg.ui.components.hashtag.HashTagChatData
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import app.media.DisplayUtils
import app.base.event.EventBus
import app.media.store.state.ChatDataResult
import app.event.EventTracker
import app.hashtag.HashTagPagerAdapter
import app.hashtag.HashTagDetailMapper
import app.hashtag.HashTagDetailObserver
import app.hashtag.HashTagTopClickListener
import app.hashtag.HashTagBottomClickListener
import app.hashtag.MemberPageClickListener
import app.hashtag.TabSelectObserver
import app.hashtag.PublishClickListener
import app.hashtag.TabSelectAction
import app.hashtag.HashTagHeadObserver
import app.hashtag.HashTagCoverObserver
import app.hashtag.HashTagChatDataHandler
import app.hashtag.HashTagChatPointUpdater
import app.hashtag.HashTagViewModel
import org.rekotlin.BlockSubscriber as Subscriber
import common.util.display.DensityUtils as DimensionUtils
import lib.recycler.SpaceItemDecoration
import com.gyf.immersionbar.ImmersionBar as StatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = "/app/hashtag")
class HashTagActivity : FragmentActivity() {
    /**
     * The "" default does not survive injection: the injector assigns getStringExtra, which gives
     * null when the extra is absent, so readers fall back with ?: "".
     */
    @Autowired(name = "hashtag_id")
    @JvmField
    var hashtagId: String? = ""

    @Autowired(name = "hashtag_name")
    @JvmField
    var hashtagName: String? = ""

    @Autowired(name = "sub_page")
    @JvmField
    var subPage: String? = "/app/hashtag/latest"

    /**
     * Unlike the string fields, injection passes the current value as the default, so a missing
     * extra leaves false.
     */
    @Autowired(name = "open_comment")
    @JvmField
    var openComment: Boolean = false

    @Autowired(name = "comment_id")
    @JvmField
    var commentId: String? = null

    /**
     * Activity-scoped instance; HashTagBaseFragment obtains this same object through
     * activityViewModels.
     */
    val viewModel by viewModels<HashTagViewModel>()

    /**
     * Held in a field so the exact instance subscribed in setupListeners can be unsubscribed in
     * onDestroy.
     */
    private val hashtagObserver: Subscriber<ChatDataResult?> = Subscriber(HashTagChatDataHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any read of hashtagId, hashtagName or subPage, or those reads would see
        // the field defaults.
        ARouter.getInstance().inject(this@HashTagActivity)
        setContentView(2131492913)
        StatusBarHelper.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(2131099681)
            navigationBarColor(2131099681)
            init()
        }

        // Set before setupViewPager registers TabSelectObserver, so that observer receives this
        // sort as its first value once the activity is started; the id is set before observeDetail
        // calls requestData.
        viewModel.selectedSort.value = subPage
        viewModel.setHashTagId(hashtagId)
        setupStatusSpace()
        observeDetail()
        setupTopTabs()
        setupViewPager()
        setupAppBar()
        setupToolbar()
        setupSendButton()
        setupListeners()
    }

    /**
     * Makes the Space exactly as tall as the status bar so the layout below starts under it.
     */
    private fun setupStatusSpace() {
        findViewById<Space>(R.id.statusSpace).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.height = DisplayUtils.getStatusBarHeight(this@HashTagActivity)
            layoutParams = params
        }
    }

    private fun setupTopTabs() {
        // Clearing first keeps a repeated call from duplicating tabs; one tab is then added per
        // entry of viewModel.tabs, each with its own TabSelectAction.
        findViewById<TopNavigation>(R.id.groupTopTabLayout).removeAllViews()
        viewModel.tabs.forEach {
            findViewById<TopNavigation>(R.id.groupTopTabLayout).addTab(it, clickListener = TabSelectAction(it, this))
        }
        findViewById<TopNavigation>(R.id.groupTopTabLayout).setBindViewPager2(
            findViewById<FixedViewPager>(R.id.groupFeedLayout)
        )
    }

    private fun setupViewPager() {
        val tabs = viewModel.tabs
        // Null ids and names become "" before they reach the adapter.
        val hashTagId = hashtagId ?: ""
        val hashTagName = hashtagName ?: ""
        val pagerAdapter = HashTagPagerAdapter(tabs, hashTagId, hashTagName, supportFragmentManager)
        findViewById<FixedViewPager>(R.id.groupFeedLayout).adapter = pagerAdapter
        pagerAdapter.tabs = viewModel.tabs

        findViewById<FixedViewPager>(R.id.groupFeedLayout).overScrollMode =
            View.OVER_SCROLL_NEVER

        // Every later change to selectedSort goes through TabSelectObserver.
        viewModel.selectedSort.observe(this, TabSelectObserver(this))
    }

    private fun setupAppBar() {
        // Captured by the listener below and kept across its calls: false once the bar scrolls by
        // the full toolbarContent height, true when the offset returns to 0. For example, with
        // height 300, an offset of -300 gives currentScroll 300 and marks it collapsed.
        var isExpanded = false

        findViewById<AppBarLayout>(R.id.hashTagBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val totalHeight = findViewById<LinearLayout>(R.id.toolbarContent).height
                val currentScroll = kotlin.math.abs(verticalOffset)

                if (isExpanded && currentScroll == totalHeight) {
                    isExpanded = false
                } else if (!isExpanded && currentScroll == 0) {
                    isExpanded = true
                }
            }
        )

        // Tapping the toolbar content expands the app bar again, with animation.
        findViewById<LinearLayout>(R.id.toolbarContent).setOnClickListener {
            findViewById<AppBarLayout>(R.id.hashTagBarLayout).setExpanded(true, true)
        }
    }

    private fun setupToolbar() {
        // Adds the status bar height to the existing top padding, for example 8 px plus 24 px
        // gives 32 px; each call adds it again, so this runs once from onCreate.
        findViewById<LinearLayout>(R.id.toolbarContent).setPadding(
            findViewById<LinearLayout>(R.id.toolbarContent).paddingLeft,
            findViewById<LinearLayout>(R.id.toolbarContent).paddingTop + DisplayUtils.getStatusBarHeight(this),
            findViewById<LinearLayout>(R.id.toolbarContent).paddingRight,
            findViewById<LinearLayout>(R.id.toolbarContent).paddingBottom
        )

        findViewById<AppCompatImageView>(R.id.groupBack).setOnClickListener {
            finish()
        }

        // Both follow buttons get the same id and name, with null mapped to "".
        findViewById<HashTagFollowButton>(R.id.titleFollowButton).bind(hashtagId ?: "", hashtagName ?: "")
        findViewById<HashTagFollowButton>(R.id.panelFollowButton).bind(hashtagId ?: "", hashtagName ?: "")

        viewModel.hashTagDetail.observe(this, HashTagHeadObserver(this))
    }

    private fun setupSendButton() {
        findViewById<AppCompatImageView>(R.id.groupSendButton).setOnClickListener(PublishClickListener(this))
    }

    /**
     * LiveData hands the latest detail to each new observer, so the cover is drawn whether the
     * data arrives before or after this registration.
     */
    private fun observeDetail() {
        viewModel.requestData()
        viewModel.hashTagDetail.observe(this, HashTagCoverObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first; Bundle.putString stores null, so missing
        // extras are reported as null.
        EventTracker.trackClick(
            "HASHTAG",
            "879146",
            Bundle().apply {
                putString("hashtag_id", hashtagId)
                putString("hashtag_name", hashtagName)
            }
        )
    }

    private fun setupListeners() {
        // 初始化 EventBus 監聽器
        EventBus.get().subscribe(hashtagObserver, HashTagDetailMapper(this))

        // Passes -16 dp, converted by DensityUtils.dip, as the member list spacing.
        findViewById<EpoxyRecyclerView>(R.id.memberList).addItemDecoration(SpaceItemDecoration(DimensionUtils.dip(this, -16)))

        // Horizontal with reverseLayout true, so the first member is placed at the right end.
        findViewById<EpoxyRecyclerView>(R.id.memberList).layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                true
            )

        // 觀察話題詳情
        viewModel.hashTagDetail.observe(this,
            HashTagDetailObserver(this))

        // 點擊事件監聽
        findViewById<FrameLayout>(R.id.chatContainer).setOnClickListener(HashTagTopClickListener(this))

        findViewById<HashTagChatButton>(R.id.chatButton).setOnClickListener(
            HashTagBottomClickListener(this))

        findViewById<LinearLayout>(R.id.memberContainer).setOnClickListener(MemberPageClickListener(this))
    }

    fun openChatData(hashTagChatData: HashTagChatData?){
        // Runs HashTagChatPointUpdater as a coroutine on the main dispatcher in a fresh MainScope;
        // the data passed on may be null.
        MainScope().launch(Dispatchers.Main, block = HashTagChatPointUpdater(this, hashTagChatData))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the chat button's auto scroll and removes the same subscriber instance added in
        // setupListeners.
        findViewById<HashTagChatButton>(R.id.chatButton).stopAutoScroll()
        EventBus.get().unsubscribe(hashtagObserver)
    }

    companion object {
        fun navigateToHashTag(hashtagId: String?, hashtagName: String = "") {
            // The remote value is read as Long and truncated to Int: 0 opens "/app/hashtag/heat",
            // while anything else, including the default 1, opens "/app/hashtag/latest".
            val initPage = when (MainAppLike.getConfig().getLong("hlg_hashTagDefaultLocal", 1L).toInt()) {
                0 -> "/app/hashtag/heat"
                else -> "/app/hashtag/latest"
            }

            // A null hashtagId skips navigation entirely.
            hashtagId?.let {
                ARouter.getInstance().build("/app/hashtag")
                    .withString("hashtag_id", it)
                    .withString("hashtag_name", hashtagName)
                    .withString("sub_page", initPage)
                    .navigation()
            }
        }
    }

    fun navigateToChatRoom(commentId: String? = null, designatedChatId: String? = null) {
        // 使用ARouter跳转到目标页面
        ARouter.getInstance().build("/app/chatroom")
            .withString("comment_id", commentId)
            .withString("group_avartar_url", viewModel.hashTagDetail.value?.icon?.url)
            .withString("group_member_count", viewModel.hashTagDetail.value?.memberCount)
            .withString("group_name", viewModel.hashTagDetail.value?.name)
            .withString("icon_source", designatedChatId)
            .withString("group_id", viewModel.hashTagDetail.value?.chatId)
            .navigation()
    }
}
