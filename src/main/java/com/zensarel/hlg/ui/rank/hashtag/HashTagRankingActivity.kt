/*
 * Hosts the hashtag ranking screen, which shows a pull-to-refresh list driven by
 * HashTagRankViewModel. The view model's LiveData streams are observed by separate observer
 * classes that receive this activity and feed the controller. A scroll listener handles paging,
 * and a refresh listener handles pull-to-refresh. onCreate styles the status bar, wires refresh
 * and list, sets the request function, and only then asks for the first page.
 */
package com.zensarel.hlg.ui.rank.hashtag

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.HashTagRankApi
import app.media.DisplayUtils
import app.event.EventTracker
import app.rank.hashtag.BackClickListener
import app.rank.hashtag.ErrorToastObserver
import app.rank.hashtag.HasMoreObserver
import app.rank.hashtag.HashTagRankViewModel
import app.rank.hashtag.LoadStateObserver
import app.rank.hashtag.RankRefreshListener
import app.rank.hashtag.RankScrollListener
import app.rank.hashtag.RankingListObserver
import app.rank.hashtag.RefreshingObserver
import app.rank.hashtag.UpdateTimeObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_rank.*

/**
 * 排行榜页面
 */
@Route(path = "/app/rank/hashtag")
class HashTagRankingActivity : FragmentActivity() {
    companion object HashTagRankingCompanion

    // Obtained through viewModels, so it survives configuration changes while this activity's
    // controller is recreated.
    val viewModel by viewModels<HashTagRankViewModel>()
    val controller = HashTagRankListController()

    // 初始化主列表视图
    private fun setupMainList() {
        // 配置主列表控制器
        mainList.setController(controller)
        // With Epoxy's duplicate filtering on, models sharing an id in one build are removed
        // instead of causing an error, which matters when pages repeat a hashtag.
        controller.setFilterDuplicates(true)
        mainList.overScrollMode = View.OVER_SCROLL_NEVER
        // The same layout manager is given to the scroll listener, so paging can read the visible
        // positions from it.
        val linearLayoutManager = LinearLayoutManager(this)
        // 设置主列表布局管理器
        mainList.layoutManager = linearLayoutManager
        // 观察并处理排行榜列表数据变化
        viewModel.rankingList.observe(this, RankingListObserver(this))
        // 观察并处理是否还有更多数据的变化
        viewModel.hasMore.observe(this, HasMoreObserver(this))
        // 观察并处理数据更新时间的变化
        viewModel.updateTime.observe(this,UpdateTimeObserver(this))
        // 观察并处理列表加载状态的变化
        viewModel.listState.observe(this, LoadStateObserver(this))
        //配置RecyclerView中分页
        mainList.addOnScrollListener(RankScrollListener(this, linearLayoutManager))
        // 观察并处理错误消息的变化
        viewModel.errorMessage.observe(this, ErrorToastObserver(this))
    }

    // 初始化刷新布局
    private fun setupRefresh() {
        // 观察并处理刷新状态的变化
        viewModel.refreshing.observe(this, RefreshingObserver(this))

        // 设置刷新布局的刷新监听器
        refreshLayout.setOnRefreshListener(RankRefreshListener(this))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            init()
        }
        // Sizes the spacer view to the status bar height so content starts below the status bar.
        statusBarSpace.updateLayoutParams<LinearLayout.LayoutParams> {
            height = DisplayUtils.getStatusBarHeight(this@HashTagRankingActivity)
        }
        // 初始化刷新布局和数据列表
        setupRefresh()
        setupMainList()

        back.setOnClickListener(BackClickListener(this))
        // The lambda reads viewModel.cursor each time it runs, so every call asks for the page
        // after the current cursor, 20 items at a time.
        viewModel.requestFunc = {
            HashTagRankApi.createService().getHashTagRanking(viewModel.cursor, 20)
        }
        // Runs after requestFunc is assigned, so the first load has a request to make.
        viewModel.requestData(0)
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPage("HASHTAG_LIST", "2360787")
    }


}
