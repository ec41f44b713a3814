/*
 * Shows one discovery tab's feed, opened by route with a tab id and name that ARouter injects in
 * onCreate and copies into the shared view model. onCreate must inject before it reads tabId and
 * tabName, and it also starts a token refresh and sets the feed callback. onViewCreated swaps the
 * refresh layout for a skeleton animation. onResume and onPause send paired tracking events, and
 * the pause event carries the time spent since the last resume.
 */
package com.zensarel.hlg.ui.discovery

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import androidx.lifecycle.viewModelScope
import app.media.FeedActions
import app.event.EventTracker
import app.explore.hashtag.LoadStateObserver
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment
import kotlinx.coroutines.launch

@Route(path = "/app/main/content/lite_exploreFeed/tab")
class LongVideoFeedFragment : FeedListFragment() {

    /**
     * Wall-clock milliseconds at the last onResume; onPause subtracts it to get stay_length.
     */
    private var resumeTime = 0L

    @Autowired(name = "tab_id")
    @JvmField
    var tabId: String? = null

    @Autowired(name = "tab_name")
    @JvmField
    var tabName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills tabId and tabName from the fragment arguments through the generated injector, so
        // it must run before the lines below read them.
        ARouter.getInstance().inject(this)
        // classId is only overwritten when a tab id arrived, while className is always set, even
        // to null.
        tabId?.let { viewModel.classId = it }
        viewModel.className = tabName
        // Runs in the view model's scope, so the refresh is tied to the view model's life rather
        // than to this fragment's view.
        viewModel.viewModelScope.launch {
            UserManager.refreshTokenIfNeeded()
        }
        // Position falls back to 1 while the scene has no value.
        feedCallback = { feed, shouldAutoPlay ->
            FeedActions.onFeedAction(
                viewModel, feed, shouldAutoPlay,
                context = "/app/main/content/feed/recommend/tab",
                position = viewModel.scene.value ?: 1
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // These keys match the resume event, so the two can be paired in tracking data.
        EventTracker.trackClick("CLASS_TAB_LEAVE", "2575274", Bundle().also {
            it.putString("class_id", tabId)
            it.putString("class_name", tabName)
            it.putString("server_id", viewModel.requestId.value)
            // Sends null when the feed list is unset or empty.
            it.putString("rec_info", viewModel.feedList.value?.firstOrNull()?.recInfo)
            // Resumed at 10000 ms and paused at 25000 ms gives "15000".
            it.putString("stay_length", (System.currentTimeMillis() - resumeTime).toString())
        })
    }

    override fun getPagePath(): String {
        return "/app/main/content/lite_exploreFeed/tab"
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        EventTracker.trackClick("CLASS_TAB", "2575272", Bundle().also {
            it.putString("class_id", tabId)
            it.putString("class_name", tabName)
            it.putString("server_id", viewModel.requestId.value)
            it.putString("rec_info", viewModel.feedList.value?.firstOrNull()?.recInfo)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The feed list stays hidden and the loading view stays shown until the observer below
        // reacts to the load state.
        this.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility =
            View.GONE
        this.requireView().findViewById<LinearLayout>(R.id.loadingViewFeed).visibility =
            View.VISIBLE
        this.requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimViewFeed)
            .also {
                it.setStartRes("discovery_a_skeleton.json")
                // Both flags are passed as true; their meaning lies in FeedActionLottieImage.
                it.playStartAnimation(true, true)
            }
        // The page's own load state ends the skeleton (the explore tab page that held a shared one exists nowhere).
        viewModel.feedState.observe(viewLifecycleOwner, LoadStateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
