/*
 * Shows the members of one hashtag group, following the same order as the group list screen. It
 * injects the route's hashtag id, wires the back button, refresh, retry and paging scroll
 * listener, and observes the view model. Then it requests the first page and records a page-view
 * event. Member rows flow from the view model's fan list through the observers into the shared
 * controller.
 */
package com.zensarel.hlg.ui.hashtag

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView

import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.hashtag.HashTagMemberListViewModel
import app.hashtag.MemberListBackClickListener
import app.hashtag.MemberToastObserver
import app.hashtag.MemberListObserver
import app.hashtag.MemberHasMoreObserver
import app.hashtag.MemberListRefreshListener
import app.hashtag.MemberRefreshObserver
import app.hashtag.MemberListScrollListener
import app.hashtag.MemberStateObserver

@Route(path = "/app/hashtag_member")
class HashTagMemberListActivity : FragmentActivity() {

    /**
     * Injected by ARouter in onCreate. Every member request, both the first load and the retry, is
     * sent for this id.
     */
    @Autowired(name = "hashtag_id")
    @JvmField
    var hashTagId = ""

    val viewModel: HashTagMemberListViewModel by viewModels()

    val controller = HashTagMemberListController()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the request, which reads hashTagId.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_hash_tag_member_list)
        initView()
        initObservers()
        // The initial load passes 0, while the retry button below passes 1. The view model decides
        // what these values mean.
        viewModel.requestMemberList(0, hashTagId)
        // The page event is tracked after the first request has started, once per onCreate call.
        EventTracker.trackPage(
            "GROUP_MEMBER",
            "2499649"
        )
    }

    fun initView() {
        findViewById<AppCompatImageView>(ViewIds.ivBack).setOnClickListener(MemberListBackClickListener(this))
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener(MemberListRefreshListener(this))
        findViewById<NetWorkErrorView>(ViewIds.errorContainer).setTryAgain {
            viewModel.requestMemberList(
                1,
                hashTagId
            )
        }
        val mRecyclerView = findViewById<EpoxyRecyclerView>(ViewIds.memberRecycleView)
        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Disabling the item animator lets rebuilt member rows swap in without change animations.
        mRecyclerView.itemAnimator = null
        mRecyclerView.setController(controller)
        mRecyclerView.addOnScrollListener(MemberListScrollListener(layoutManager, this))
    }

    fun initObservers() {
        viewModel.fanList.observe(this, MemberListObserver(this))
        viewModel.hasMore.observe(this, MemberHasMoreObserver(this))
        viewModel.errorMessage.observe(this, MemberToastObserver(this))
        viewModel.state.observe(this, MemberStateObserver(this))
        viewModel.refreshing.observe(this, MemberRefreshObserver(this))
    }

}
