/*
 * Shows a list of authors for one feed item on a screen reached through ARouter. onCreate injects
 * feedItemId from the launching intent, shows a skeleton loading animation and sets up the
 * recycler, listeners and LiveData observers. Only then does it start the first request. Each
 * listener and observer receives this activity, and the Epoxy controller renders the rows.
 */
package com.zensarel.hlg.ui.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.main.R
import app.detail.ui.ChargeListAuthorObserver as AuthorsObserver
import app.detail.ui.ChargeListBackClickListener as BackClickListener
import app.detail.ChargeListViewModel
import app.detail.ui.ChargeListToastObserver as ErrorMessageObserver
import app.detail.ui.ChargeListHasMoreObserver as HasMoreObserver
import app.detail.ui.ChargeListStateObserver as ListStateObserver
import app.detail.ui.ChargeListScrollListener as LoadMoreScrollListener
import app.detail.ui.ChargeListRefreshListener as RefreshListener
import app.detail.ui.ChargeListRefreshObserver as RefreshingObserver
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

/**
 * ARouter resolves this path to this activity, and the generated injector fills feedItemId from
 * the extra of the same name.
 */
@Route(path = "/app/chargeList")
class ChargeListActivity : FragmentActivity() {

    @Autowired(name = "feed_item_id")
    @JvmField
    var feedItemId = ""

    val viewModel: ChargeListViewModel by viewModels()
    /**
     * Created with the activity and attached to the recycler in initView. Its data and hasMore
     * setters each request a model rebuild.
     */
    val controller = ChargeListController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before requestChargeList reads feedItemId, or the request would go out
        // with the empty default.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_charge_list)
        // The screen starts with the list hidden and the loading view shown. Nothing in this class
        // switches them back.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility =View.GONE
        findViewById<LinearLayout>(R.id.loadingView).visibility = View.VISIBLE
        findViewById<FeedActionLottieImage>(R.id.loadingAnimView).setStartRes("charge_list_skeleton.json")
        findViewById<FeedActionLottieImage>(R.id.loadingAnimView).playStartAnimation(true, true)
        initView()
        observeViewModel()
        // Observers are registered just above this call, so they are already attached when results
        // arrive. The first load passes 0, while the retry button passes 1.
        viewModel.requestChargeList(0, feedItemId)
    }

    fun initView() {
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(BackClickListener(this))
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(RefreshListener(this))
        // The retry button repeats the request for the same feedItemId, with 1 as the first
        // argument.
        findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain {
            viewModel.requestChargeList(1, feedItemId)
        }
        findViewById<EpoxyRecyclerView>(R.id.chargeRecycleView).apply {
            val manager = LinearLayoutManager(this@ChargeListActivity)
            layoutManager = manager
            overScrollMode = View.OVER_SCROLL_NEVER
            // A null animator means rebuilt rows are swapped in place without change animations.
            itemAnimator = null
            setController(controller)
            // The scroll listener gets the same LinearLayoutManager that was assigned above, along
            // with the activity.
            addOnScrollListener(LoadMoreScrollListener( manager, this@ChargeListActivity))
        }
    }
    /**
     * Each observer is bound to this activity's lifecycle, so it stops receiving updates once the
     * activity is destroyed.
     */
    fun observeViewModel() {
        with(viewModel) {
            refreshing.observe(this@ChargeListActivity, RefreshingObserver(this@ChargeListActivity))
            listState.observe(this@ChargeListActivity, ListStateObserver(this@ChargeListActivity))
            authors.observe(this@ChargeListActivity, AuthorsObserver(this@ChargeListActivity))
            errorMessage.observe(this@ChargeListActivity, ErrorMessageObserver(this@ChargeListActivity))
            hasMore.observe(this@ChargeListActivity, HasMoreObserver(this@ChargeListActivity))
        }
    }

    companion object
}
