/*
 * Hosts the video feed screen: onViewCreated finds the switcher, loading and error views, starts
 * the home fetch and calls loadPage("VIDEO"). Setup is staged, because fetchHomeData's callback
 * wires the switcher observers, builds the view pager and binds the first hashtag, so the pager
 * and switcher wiring exist only once a home response arrives. State is shared through three
 * activity-scoped view models, and the observer classes in this package reach back into this
 * fragment's public fields to drive the UI.
 */
package app.garnebex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import app.base.ChargeManager
import app.media.FeedActions
import app.feed.report.FeedReporter
import app.main.home.HomePagerAdapter
import app.main.garnebex.MainCommonViewModel
import app.feed.channel.ui.DetailShareViewModel
import app.detail.FeedDetailViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.model.feedback.GarneBexHomeResp
import com.zensarel.hlg.model.feedback.HashTagIndexDto
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.main.MainActivity

/**
 * Registered with ARouter under this path so the fragment can be created by route.
 */
@Route(path = "/app/main/garnebex")
class GarneBexFragment : Fragment() {

    companion object

    /**
     * Activity-scoped, so these view models are shared with the activity and its other fragments
     * rather than recreated with this fragment.
     */
    val homeViewModel: FeedDetailViewModel by activityViewModels()
    val tabViewModel: DetailShareViewModel by activityViewModels()
    val channelViewModel: MainCommonViewModel by activityViewModels()

    lateinit var channelSwitcher: ChannelSwitcherContainer
    var loadingLayout: LinearLayout? = null
    /**
     * Last index seen by IndexObserver; null until the first emission, so a non-null first index
     * always counts as a change.
     */
    var lastIndex: Int? = null
    /**
     * Set true by IndexObserver when it fades the switcher in; while true, setSwitcherAlpha leaves
     * alpha untouched.
     */
    var switcherShown = false



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_garnebex, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so the status bar is black whenever this screen returns to
        // the front.
        com.gyf.immersionbar.ImmersionBar.with(this).apply {
            statusBarColor(R.color.black)
            init()
        }
        FeedReporter.enterSource = "VIDEO"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        channelSwitcher = view.findViewById(R.id.channelSwitcher)
        loadingLayout = view.findViewById(R.id.loading_layout)
        // These must be assigned before fetchHomeData and setupErrorRetry run, since both touch
        // loadingLayout and the lateinit errorContainer.
        errorContainer = view.findViewById(R.id.errorContainer)

        fetchHomeData(view)
        setupErrorRetry(view)

        observeTabData(view)

        homeViewModel.loadPage("VIDEO")
    }

    /**
     * Publishes the response's hashtag list, then selects the first entry. For an empty response
     * only the empty list is published, and currentTag and the switcher keep their old state.
     */
    fun bindHomeData(resp: GarneBexHomeResp) {
        errorContainer.visibility = View.GONE
        val hashTagDtoList = mutableListOf<HashTagIndexDto>()
        resp.hashTagFeeds.forEach {
            hashTagDtoList.add(it.indexDto)
        }
        tabViewModel.hashTags.value = hashTagDtoList
        if (hashTagDtoList.isEmpty()) return
        // The old tag is handed to updatePreviousChannel before currentTag is overwritten, so it
        // still holds the prior value here.
        tabViewModel.updatePreviousChannel(tabViewModel.currentTag.value)
        (tabViewModel.currentTag as MutableLiveData<HashTagIndexDto>).value = hashTagDtoList[0]
        // The first feed goes in the middle slot, with null on both sides.
        tabViewModel.switchData.value = ChannelSwitcherContainer.SwitchData(null, resp.hashTagFeeds[0], null)
        channelSwitcher.bindCurrent(resp.hashTagFeeds[0].indexDto.hashTag.name, resp.hashTagFeeds[0].indexDto.icon)
    }

    fun setupViewPager(view: View) {
        val viewPager = view.findViewById<FixedViewPager>(R.id.garneBexViewPager)
        val adapter = HomePagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        // Starts on page 1; the back handler below treats page 0 as the page to leave by returning
        // to page 1.
        viewPager.currentItem = 1
        viewPager.setPageTransformer(true, DepthPageTransformer)
        viewPager.addOnPageChangeListener(MainPageChangeListener(this, viewPager))
        tabViewModel.channelListOpen.observe(viewLifecycleOwner, ChannelListOpenObserver(this, viewPager))
        tabViewModel.pageSwitch.observe(viewLifecycleOwner, PageSwitchObserver(viewPager))
        if (requireActivity() is MainActivity) {
            // Back press on the first page returns to the feed page
            (requireActivity() as MainActivity).addBackPressHandler {
                // Consumes the back press (true) only when switching is allowed and page 0 is
                // showing; otherwise false passes it on.
                if (tabViewModel.canSwitch.value!! && viewPager.currentItem == 0) {
                    viewPager.setCurrentItem(1, true)
                    true
                } else {
                    false
                }
            }
        }
        tabViewModel.canSwitch.observe(viewLifecycleOwner, ChannelVisibilityObserver(viewPager))
    }

    /**
     * Assigned in onViewCreated; used by bindHomeData, the retry handler and EmptyStateObserver.
     */
    lateinit var errorContainer: NetWorkErrorView

    fun setupErrorRetry(view: View) {
        // Retry reruns the whole fetch, including showing the loading layout again.
        errorContainer.setTryAgain {
            fetchHomeData(view)
        }
        // feedListModel is nullable; if it is null when this runs, no empty-state observer is
        // registered.
        homeViewModel.feedListModel?.errorMessage?.observe(viewLifecycleOwner, EmptyStateObserver(this))
    }

    fun setupChannelSwitcher(view: View) {
        channelSwitcher.listener = ChannelSwitchListener(this)
        tabViewModel.switchData.observe(viewLifecycleOwner, ChannelDataObserver(this))
        tabViewModel.dragOffset.observe(viewLifecycleOwner, AlphaObserver(this))
        tabViewModel.dragging.observe(viewLifecycleOwner, SwitchStateObserver(this))
        tabViewModel.selectedIndex.observe(viewLifecycleOwner, IndexObserver(this))
        tabViewModel.layoutAlpha.observe(viewLifecycleOwner, LayoutAlphaObserver(this))
        tabViewModel.currentTag.observe(viewLifecycleOwner, HashTagObserver(this))
        // Vibrates when a switch finishes, skipped when the fragment has no context.
        channelSwitcher.switchFinishListener = {
            context?.let {
                ChargeManager.vibrate(it)
            }
        }
    }

    var lastFlag = 0

    /**
     * Slides the switcher with alpha: at 1 it sits in place, at 0 it is shifted one full width
     * left (width 300, alpha 0.5 gives translationX -150). Alpha itself changes only while
     * switcherShown is false, but the value is always published to switcherAlpha.
     */
    fun setSwitcherAlpha(alpha: Float) {
        if (!switcherShown) {  // 只有切换条未显示时才设置透明度
            channelSwitcher.alpha = alpha
        }
        channelSwitcher.translationX = (alpha - 1) * channelSwitcher.width
        homeViewModel.switcherAlpha.value = alpha
    }

    fun fetchHomeData(view: View) {
        loadingLayout?.visibility = View.VISIBLE
        // When the home response arrives, the callback marks homeLoaded, then registers the
        // switcher observers and the pager before bindHomeData sets the first tag.
        homeViewModel.addTask(FeedActions.fetchGarneBexHome(MainAppLike.getApp(), tabViewModel) { home ->
            homeViewModel.homeLoaded.value = Any()
            setupChannelSwitcher(view)
            setupViewPager(view)
            bindHomeData(home)
        })
        // Any feed list emission schedules the loading layout to hide.
        homeViewModel.feedListModel?.feedList?.observe(viewLifecycleOwner, FeedListObserver(this))
    }


    fun observeTabData(view: View) {
        // feedRefresh is handled by RefreshObserver and feedState by FeedErrorToastObserver, both
        // tied to the view lifecycle.
        channelViewModel.feedRefresh.observe(viewLifecycleOwner, RefreshObserver(this))
        homeViewModel.feedListModel?.feedState?.observe(viewLifecycleOwner, FeedErrorToastObserver(this))
    }
}
