/*
 * Shows the hashtag groups a user has joined, with pull-to-refresh, paging on scroll and a retry
 * view. Route extras are injected first, then views are wired, then the view model's LiveData is
 * observed, and only then is the first page requested. Each listener and observer is handed the
 * activity itself and drives the shared controller, which turns the data into rows.
 */
package com.zensarel.hlg.ui.hashtag

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.NetWorkErrorView

import app.flutter.channel.ViewIds
import app.hashtag.BackPressClickListener
import app.hashtag.ErrorToastObserver
import app.hashtag.HashTagListViewModel
import app.hashtag.LoadMoreScrollListener
import app.hashtag.HashTagListDataObserver
import app.hashtag.HashTagListHasMoreObserver
import app.hashtag.HashTagRefreshListener
import app.hashtag.RefreshingObserver
import app.hashtag.ErrorStateObserver

@Route(path = "/app/hashtagList")
class HashTagListActivity : FragmentActivity() {

    /**
     * ARouter fills this from the route extra during inject in onCreate. It picks the title, is
     * passed to the controller and is sent with every list request.
     */
    @Autowired(name = "current_user_id")
    @JvmField
    var currentUserId = ""

    /**
     * Also injected from the route. It is compared against two fixed values to pick the title, and
     * any other value gets the third, neutral title.
     */
    @Autowired(name = "gender")
    @JvmField
    var gender = ""

    val viewModel: HashTagListViewModel by viewModels()

    val controller = HashTagListController()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before initView and the first request, because both read
        // currentUserId and gender.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_hash_tag_list)
        initView()
        initObservers()
        // The first load passes 0, while the retry button passes 1. What each value selects is
        // decided by the view model.
        viewModel.requestHashTagList(0, currentUserId)
    }

    fun initView() {
        findViewById<AppCompatImageView>(ViewIds.ivBack).setOnClickListener(BackPressClickListener(this))
        val textView = findViewById<AppCompatTextView>(ViewIds.groupTitle)
        // Own list gets the string resource, others are titled by gender
        textView.text = if (UserManager.getUserId() == currentUserId) {
            getString(R.string.my_group)
        } else {
            if (gender == "男") {
                "他加入的小组"
            } else if (gender == "女") {
                "她加入的小组"
            } else {
                "ta加入的小组"
            }
        }
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener(HashTagRefreshListener(this))
        findViewById<NetWorkErrorView>(ViewIds.errorContainer).setTryAgain {
        viewModel.requestHashTagList(
        1,
                currentUserId
        )
    }
        val mRecyclerView = findViewById<EpoxyRecyclerView>(ViewIds.groupRecycleView)
        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // With no item animator, rows rebuilt by the controller are swapped in without change
        // animations.
        mRecyclerView.itemAnimator = null
        mRecyclerView.setController(controller)
        // The controller's setter triggers a model rebuild, so every row is built with this user
        // id.
        controller.currentUserId = currentUserId
        mRecyclerView.addOnScrollListener(LoadMoreScrollListener(layoutManager, this))
    }

    fun initObservers() {
        viewModel.hashTagList.observe(this, HashTagListDataObserver(this))
        viewModel.hasMore.observe(this, HashTagListHasMoreObserver(this))
        viewModel.errorMessage.observe(this, ErrorToastObserver(this))
        viewModel.loadState.observe(this, ErrorStateObserver(this))
        viewModel.refreshing.observe(this, RefreshingObserver(this))
    }

}
