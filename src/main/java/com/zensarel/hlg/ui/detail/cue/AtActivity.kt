/*
 * Shows a list of users to mention in a post. onCreate injects routing arguments, inflates the
 * layout, asks FollowViewModel to start loading with argument 0, and then wires the views. Values
 * the view model publishes go to observer classes that are handed this activity, and they reach
 * the view model and controller through viewModelOf and controllerOf. AtController turns those
 * values into list rows, and a scroll listener on the list asks for more. setupViews must run
 * after setContentView, because it looks up views from the inflated layout.
 */
package com.zensarel.hlg.ui.detail.cue

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.detail.cue.AtLoadMoreScrollListener
import app.detail.cue.AuthorObserver
import app.detail.cue.AuthorSelectedHandler
import app.detail.cue.AuthorsObserver
import app.detail.cue.CloseClickListener
import app.detail.cue.CountObserver
import app.detail.cue.FollowViewModel
import app.detail.cue.FooterVisibleObserver
import app.detail.cue.HasMoreObserver

/**
 * 功能：艾特用户列表Activity。
 */
@Route(path = "/app/at")
class AtActivity : FragmentActivity() {

    private val viewModel by viewModels<FollowViewModel>()
    private val controller = AtController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_at)
        // Loading starts before any observer is attached, but LiveData hands its latest value to
        // each observer when it registers, so an early result still reaches the list.
        viewModel.follow(this, 0)
        setupViews()
    }

    fun setupViews() {
        viewModel.authors.observe(this, AuthorsObserver(this))
        viewModel.count.observe(this, CountObserver(this))
        viewModel.author.observe(this, AuthorObserver(this))
        viewModel.loading.observe(this, FooterVisibleObserver(this))
        viewModel.hasMoreData.observe(this, HasMoreObserver(this))

        // With itemAnimator null, rows are not animated when the controller rebuilds. The explicit
        // requestModelBuild shows the first row before any data arrives.
        findViewById<RecycleViewAtViewPager2>(R.id.peopleList).apply {
                layoutManager = LinearLayoutManager(this@AtActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                itemAnimator = null
                setController(controller)
                controller.requestModelBuild()
                addOnScrollListener(AtLoadMoreScrollListener(this, this@AtActivity))
            }

        findViewById<AppCompatTextView>(R.id.cancel_button).setOnClickListener(
            CloseClickListener(
                this
            )
        )

        // Assigning selectFriend goes through the controller's setter, so it also triggers another
        // model build.
        controller.selectFriend = AuthorSelectedHandler(this)
    }

    /**
     * These accessors let the observer and listener classes that receive this activity reach its
     * private view model and controller.
     */
    fun viewModelOf() = viewModel
    fun controllerOf() = controller

    companion object
}
