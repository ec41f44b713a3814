/*
 * Base fragment for a hash tag feed tab, pairing a per-tab FeedListViewModel with an activity-wide
 * HashTagViewModel. onViewCreated stores the hash tag arguments, wires retry and starts the first
 * load. It then waits for the list's first global layout before building the FeedListController
 * and binding LiveData to it. Resume schedules a delayed impression check that pause cancels, and
 * share clicks build a log payload chosen by pagePath.
 */
package app.hashtag.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.media.FeedActions
import app.base.log.ShareLogModel
import app.feed.report.FeedReporter
import app.feed.list.FeedListState
import app.feed.list.FeedListViewModel
import app.feed.list.clickMoreAction
import app.hashtag.HashTagViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.profile.ProfileActivity
import com.airbnb.epoxy.EpoxyVisibilityTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Subclasses supply only pagePath, which names the controller's route and decides whether shares
 * are logged.
 */
abstract class HashTagBaseFragment : Fragment() {
    abstract val pagePath:String
    /**
     * Scoped to this fragment so each tab keeps its own feeds, while the shared model is scoped to
     * the host activity.
     */
    val viewModel: FeedListViewModel by viewModels()
    val sharedViewModel: HashTagViewModel by activityViewModels()
    /**
     * Attached in setupFeedList with a 99 percent partial-impression threshold; onResume and
     * onPause drive its checks.
     */
    internal val visibilityTracker = EpoxyVisibilityTracker()
    private var loadJob:Job?= null
    var hashTagId = ""
        private set
    private var hashTagName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.hashtag_bridge_mutil_tab_fragment, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the layout listener here also covers a view destroyed before its first global
        // layout ever fired.
        requireView().findViewById<EpoxyRecyclerView>(R.id.mainList)?.clear()
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)?.
        viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onPause() {
        super.onPause()
        loadJob?.cancel()
        // Clears tracked visibility so the check after the next resume reports items afresh, not
        // as already seen.
        visibilityTracker.clearVisibilityStates()
    }

    override fun onResume() {
        super.onResume()
        // Waits one second and then rechecks isResumed, so a quick resume followed by a pause
        // never reaches visibilityTracker.requestVisibilityCheck().
        loadJob = MainScope().launch {
            delay(1000L)
            if (isActive && this@HashTagBaseFragment.isResumed){
                visibilityTracker.requestVisibilityCheck()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are read first so hashTagId and className are on the view model before the
        // first loadFeeds call.
        readArguments()
        setupErrorView()
        // The controller needs the list's measured width, so setup waits for the first global
        // layout instead of running here.
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList). viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        val layoutManager = QuickScrollLinearLayoutManager(requireContext(), 1, false)
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).layoutManager = layoutManager
        viewModel.loadFeeds(0)
        // When the shared model signals true, this tab reloads with 0 and reports back through
        // loadListOver.
        sharedViewModel.sendAllTabFeedShowedEvent.observe(viewLifecycleOwner) {
            if (it){
                viewModel.loadFeeds(0)
                sharedViewModel.loadListOver()
            }
        }
    }

    fun setupErrorView() {
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain {
            // Retry loads with 1 rather than the 0 used on creation and shared refresh, then also
            // calls loadListOver.
            viewModel.loadFeeds(1)
            sharedViewModel.loadListOver()
        }
    }

    /**
     * A missing bundle or missing keys leave both values as empty strings.
     */
    fun readArguments(){
        val bundle = arguments
        bundle?.apply {
            hashTagId = getString("hashtag_id","")
            hashTagName = getString("hashtag_name","")
        }
        viewModel.hashTagId.value = hashTagId
        viewModel.className = hashTagName
    }

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            setupFeedList()
            // Removed after the first call so the controller and observers are set up once, not on
            // every later layout.
            requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    fun setupFeedList() {
        //  初始化控制器
        val controller = FeedListController(
            this,
            fromRoute = pagePath,
            jumpDetailActivity = { feed, isRecover ->
                FeedActions.onShare(viewModel, feed, isRecover)
            },
            jumpProfileActivity = {
                ProfileActivity.navigateToProfile(it.author.userId)
            },
            shareClick = { feed ->
                viewModel.clickMoreAction(
                    requireActivity().supportFragmentManager,
                    requireActivity(),
                    feed,
                    shareInfo = buildShareParams(feed)
                )
            },
            fragmentManager = childFragmentManager
        )
        visibilityTracker.partialImpressionThresholdPercentage = 99
        visibilityTracker.attach(requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList))

        sharedViewModel.scrollToTop.observe(viewLifecycleOwner) {
            requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).scrollToPosition(0)
        }
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).setController(controller)

        //设置controller 的宽度
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).let {
            controller.viewWidth = it.width
        }
        // Models with repeated ids are dropped instead of raising an error during the build.
        controller.setFilterDuplicates(true)
        viewModel.feedState.observe(viewLifecycleOwner) {
            requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                if (it == FeedListState.ERROR) View.VISIBLE else View.GONE
        }
        activity?.let { hostActivity ->
            viewModel.feeds.observe(viewLifecycleOwner) {
                controller.feedList = it
            }

            viewModel.hasMoreChannel.observe(viewLifecycleOwner) {
                controller.hasMore = it == true
            }

            viewModel.errorMessage.observe(viewLifecycleOwner) {
                // Any non-null message marks a network error on the controller; null clears it.
                controller.networkError = it != null
            }
        }
    }

    /**
     * Returns a share log entry only for the "/app/hashtag/latest" route; every other path returns
     * null.
     */
    fun buildShareParams(feed: Feed): ShareLogModel? {
        //打点
        val feedClickSource = when (pagePath) {
            "/app/hashtag/latest" -> "2426568"
            else -> null
        }

        if (feedClickSource != null){
            // itemMedia 1 maps to share type 1; any other value, e.g. 2 or 3, maps to 2.
            val shareType = if (feed.itemMedia == 1)1 else 2
            // If buildFeedBundle returns null, the entry is still returned with null extras;
            // rec_info is added only when present.
            val tagProp = FeedReporter.buildFeedBundle(feed)?.apply {
                putInt("share_type", shareType)
                feed.recInfo?.let {
                    putString("rec_info", it)
                }
            }
            return ShareLogModel("SHARE_BUTTON", feedClickSource, tagProp)
        }

        return null
    }

}
