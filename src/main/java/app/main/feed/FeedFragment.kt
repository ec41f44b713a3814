/*
 * Builds the feed screen. It inflates the layout and pads it below the status bar, then links a
 * top tab strip to a paged feed. It also hooks up the retry view, the header fade and the location
 * and hashtag requests. All view models are activity-scoped, so their LiveData state is shared
 * with other fragments of the same activity. The helper observer and listener classes receive this
 * fragment and reach its views through requireView, so every setup step runs from onViewCreated
 * onward. openPublish routes to the publish screen through ARouter.
 */
package app.main.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.feed.UgcPublishGuideView
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import app.R
import app.base.FeatureConfig
import app.media.DisplayUtils
import location.gps.GpsInfo
import app.detail.FeedDetailViewModel
import app.feed.channel.ui.DetailShareViewModel
import app.garnebex.HashTagPreloadViewModel
import app.main.garnebex.MainCommonViewModel
import app.publish.poi.LocationAddViewModel
import app.publish.toast.PublishToastHelper
import evmero.G

@Route(path = "/app/main/content/feed")
class FeedFragment : Fragment() {
    /**
     * activityViewModels binds each instance to the host activity, so the same object outlives
     * this fragment's view and is seen by sibling fragments.
     */
    val viewModel: FeedViewModel by activityViewModels()
    val homeViewModel: MainCommonViewModel by activityViewModels()
    val postViewModel: FeedDetailViewModel by activityViewModels()
    val guideViewModel: HashTagPreloadViewModel by activityViewModels()
    val configViewModel: LocationAddViewModel by activityViewModels()
    val feedStatusViewModel: DetailShareViewModel by activityViewModels()

    companion object {

    }


    var currentPosition = -1
    var pendingTabIndex = 0

    var lastRefreshTime = 0L


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.home_feed_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spacer takes the status bar's height so the content starts below it, and it falls
        // back to 0 when no context is attached.
        val statusBarSpace = requireView().findViewById<Space>(R.id.statusBarSpace)
        val params = statusBarSpace.layoutParams as ConstraintLayout.LayoutParams
        params.height = context?.let { DisplayUtils.getStatusBarHeight(it) } ?: 0
        statusBarSpace.layoutParams = params

        // Each init step looks views up through requireView, which throws before onCreateView has
        // returned a view.
        initTopNavigation()
        initFeedPager()
        initErrorView()
        observeData()
        initDialogs()
    }

    /**
     * Navigates only when showStartToast returns false. The hashtag and is_guide flag depend on
     * the guide button's show state. For example, with the guide showing, is_guide is true and the
     * hashtag is taken from the current publish value, or null if none is posted yet.
     */
    fun openPublish() {
        if (!PublishToastHelper.showStartToast(requireContext())) {
            ARouter.getInstance().build("/app/publish/proxy")
                .withString(
                    "enter_source", G.h().k()
                )
                .withObject(
                    "model_hash_tag",
                    if (requireView().findViewById<UgcPublishGuideView>(R.id.publishUgcButton)
                            .show
                    ) viewModel.publish.value?.hashTag
                    else null
                )
                .withObject("model_location", null)
                .withObject("video_cover_info", null)
                .withBoolean(
                    "is_guide",
                    requireView().findViewById<UgcPublishGuideView>(R.id.publishUgcButton)
                        .show
                )
                .navigation(activity)
        }
        // This runs whether or not navigation happened, so a shown guide is dismissed even when
        // the start toast blocked publishing.
        if (requireView().findViewById<UgcPublishGuideView>(R.id.publishUgcButton)
                .show
        ) {
            requireView().findViewById<UgcPublishGuideView>(R.id.publishUgcButton)
                .hide()
        }
    }

    private fun initTopNavigation() {
        requireView().findViewById<TopNavigation>(R.id.topTabLayout)
            .setBindViewPager2(requireView().findViewById<FixedViewPager>(R.id.feedLayout))
        // feedTab is observed twice: here for the tab header and in initFeedPager for the pages.
        viewModel.feedTab.observe(viewLifecycleOwner, TabsHeaderObserver(this))
        viewModel.updateTabList()
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not stack duplicates.
        UserManager.loginInfoLiveData.observe(viewLifecycleOwner, LoginObserver(this))
        homeViewModel.requestPermission(requireContext())

        requireView().findViewById<AppCompatImageView>(R.id.sendButton)
            .setOnClickListener(ActionClickListener(this))

        postViewModel.pagingVisibility
            .observe(viewLifecycleOwner, PagingVisibilityObserver(this))
    }

    private fun initFeedPager() {
        requireView().findViewById<FixedViewPager>(R.id.feedLayout).overScrollMode =
            View.OVER_SCROLL_NEVER
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // rebuilt on swipe.
        requireView().findViewById<FixedViewPager>(R.id.feedLayout).offscreenPageLimit = 3
        viewModel.feedTab.observe(viewLifecycleOwner, TabsObserver(this))
        requireView().findViewById<FixedViewPager>(R.id.feedLayout)
            .addOnPageChangeListener(TabPageChangeListener(this))
    }

    /**
     * The debounced listener wraps the publish guide click, and UGC data is requested only while
     * the feature flag is off.
     */
    fun initPublishButton() {
        viewModel.publish.observe(viewLifecycleOwner, PublishGuideObserver(this))
        requireView().findViewById<UgcPublishGuideView>(R.id.publishUgcButton)
            .setOnClickListener(DebouncedClickListener(this))

        if (!FeatureConfig.isEnabled()) {
            viewModel.requestUgc()
        }
    }


    private fun initErrorView() {
        // Retry re-requests the tab list and sets showLiveData back to true.
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain {
            viewModel.updateTabList()
            homeViewModel.showLiveData.value = true
        }
        // The loading state decides whether the error view is shown.
        viewModel.loading.observe(
            viewLifecycleOwner,
            ErrorViewObserver(this)
        )
    }


    private fun observeData() {
        postViewModel.headerAlpha.observe(viewLifecycleOwner, HeaderAlphaObserver(this))
        feedStatusViewModel.navigationVisibility.observe(
            viewLifecycleOwner,
            NavigationVisibilityObserver(this)
        )
    }

    private fun initDialogs() {
        guideViewModel.requestHashTags()
        // The location result comes back asynchronously through locationLiveData, which is
        // observed just below.
        GpsInfo.requestLocation(requireContext())

        // Scoped to viewLifecycleOwner, so it lasts until the view is destroyed.
        GpsInfo.locationLiveData.observe(
            viewLifecycleOwner,
            LocationObserver(this)
        )

        configViewModel.locations.observe(viewLifecycleOwner) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
