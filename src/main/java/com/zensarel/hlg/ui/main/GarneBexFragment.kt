/*
 * Hosts a paged screen with a drawer, a channel switcher, a dialog area and an error view, all
 * driven by LiveData from three activity-scoped view models. onViewCreated binds the three
 * lateinit views first, then runs the setup steps: pager, drawer, channel switcher, dialog
 * container, error view and the show observer. Last, it sets the pending action "VIDEO". Every
 * observer is tied to viewLifecycleOwner, so it lives only as long as the fragment's view.
 * openLiveData and closeLiveData are each observed twice, once for the pager and once for the
 * drawer, so one emission reaches both.
 */
package com.zensarel.hlg.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.model.feedback.GarneBexHomeResp
import com.zensarel.hlg.model.feedback.HashTagFeed
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.garnebex.GarneBexDrawerLayout
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import app.media.FeedActions
import app.feed.report.FeedReporter
import app.detail.ui.DetailCommonViewModel
import app.feed.content.channel.ChannelViewModel
import app.main.tabs.adapter.GarneBexPagerAdapter
import app.main.garnebex.MainCommonViewModel
import app.main.garnebex.GarneBexClickListener
import app.main.garnebex.ChannelSwitchDataObserver
import app.main.garnebex.ChannelSwitcherOffsetObserver
import app.main.garnebex.ChannelSwitcherVisibilityObserver
import app.main.garnebex.GarneBexTabVisibilityObserver
import app.main.garnebex.GarneBexAlphaObserver
import app.main.garnebex.HashTagObserver
import app.main.garnebex.GarneBexContextLauncher
import app.main.garnebex.DrawerRefreshObserver
import app.main.garnebex.GarneBexDrawerListener
import app.main.garnebex.DrawerCloseObserver
import app.main.garnebex.GarneBexViewClickLambda
import app.main.garnebex.GarneBexEmptyStateObserver
import app.main.garnebex.GarneBexHomeResponseHandler
import app.main.garnebex.FeedListObserver
import app.main.garnebex.RefreshObserver
import app.main.garnebex.CardPageTransformer
import app.main.garnebex.GarneBexPageListener
import app.main.garnebex.GarneBexOpenObserver
import app.main.garnebex.PagerSwitchObserver
import app.main.garnebex.AdvanceFromFirstPageAction
import app.main.garnebex.ChannelListVisibilityObserver

/**
 * ARouter registers the fragment under this path. setupDrawer passes the same string to the
 * wrapper fragment as "from_route".
 */
@Route(path = "/app/main/garnebex")
class GarneBexFragment : Fragment() {

    /**
     * These view models are scoped to the host activity, so other fragments of that activity that
     * request the same class get the same instance.
     */
    private val garneBexViewModel by activityViewModels<DetailCommonViewModel>()

    private val channelViewModel by activityViewModels<ChannelViewModel>()

    /**
     * These views are assigned at the start of onViewCreated, before any setup step reads them.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var errorContainer: NetWorkErrorView

    lateinit var channelSwitcher: ChannelSwitcherContainer

    lateinit var dialogContainer: LinearLayout

    private val homeViewModel by activityViewModels<MainCommonViewModel>()

    private fun setupViewPager(view: View) {
        val pager = view.findViewById<FixedViewPager>(R.id.garneBexViewPager)
        val adapter = GarneBexPagerAdapter(childFragmentManager)
        pager.adapter = adapter
        // The pager opens on the page at index 1, not index 0. This is set after the adapter so
        // that the page exists.
        pager.currentItem = 1

        // Passing true makes the pager draw pages from last to first while the transformer runs.
        pager.setPageTransformer(true, CardPageTransformer)

        pager.addOnPageChangeListener(GarneBexPageListener(this, pager))

        channelViewModel.openLiveData.observe(viewLifecycleOwner, GarneBexOpenObserver(this, pager))

        channelViewModel.closeLiveData.observe(viewLifecycleOwner, PagerSwitchObserver(pager))

        // The back-press handler is registered only when the host is MainActivity. Any other host
        // gets no handler.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).addBackPressHandler(AdvanceFromFirstPageAction(this, pager))
        }
        
        channelViewModel.visibilityLiveData.observe(viewLifecycleOwner, ChannelListVisibilityObserver(pager))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.garnebex_main_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the enter source is set again each time the screen returns
        // to the foreground.
        FeedReporter.setEnterSource("VIDEO")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        channelSwitcher = view.findViewById(R.id.channelSwitcher)
        dialogContainer = view.findViewById(R.id.dialogContainer)
        errorContainer = view.findViewById(R.id.errorContainer)
        setupViewPager(view)
        setupDrawer(view)
        setupChannelSwitcher(view)
        setupDialogContainer(view)
        setupErrorView(view)
        observeFeedList(view)
        // This runs only after every observer above is registered.
        garneBexViewModel.setPendingAction("VIDEO")
    }

    private fun setupErrorView(view: View) {
        errorContainer.setTryAgain(GarneBexViewClickLambda(this, view))

        // dataSource is nullable. If it is null at this point, no error observer is attached, and
        // nothing here tries again later.
        garneBexViewModel.dataSource?.errorMessage?.observe(viewLifecycleOwner, GarneBexEmptyStateObserver(this))
    }

    private fun setupDialogContainer(view: View) {
        dialogContainer.visibility = View.VISIBLE

        // The provider is built with the application context from MainAppLike, not with the
        // fragment's context.
        val provider = FeedActions.create(
            MainAppLike.context(), channelViewModel, GarneBexHomeResponseHandler(this, view)
        )
        garneBexViewModel.setStateProvider(provider)

        // As with the error observer, a null dataSource means the feed list is never observed.
        garneBexViewModel.dataSource?.feedList?.observe(viewLifecycleOwner, FeedListObserver(this))
    }

    private fun observeFeedList(view: View) {
        homeViewModel.showLiveData.observe(viewLifecycleOwner, RefreshObserver(this))
    }

    private fun setupDrawer(view: View) {

        val drawer: GarneBexDrawerLayout = view.findViewById(R.id.channel_drawer_layout)

        var container: Fragment

        // Both child fragments go into one transaction with one commit. Because commit is
        // asynchronous, they are attached after this method returns, not at once.
        val transaction = childFragmentManager.beginTransaction()
        container = ARouter.getInstance().build("/app/detail/wrapper").withString("from_route", "/app/main/garnebex").navigation() as Fragment
        transaction.add(R.id.whole_container, container)

        container = ARouter.getInstance().build("/app/main/garnebex/channel").navigation() as Fragment
        transaction.add(R.id.channel_container, container)

        transaction.commit()

        // Any fragment in the activity can emit on openLiveData, and it reaches this drawer
        // observer as well as the pager observer from setupViewPager.
        channelViewModel.openLiveData.observe(viewLifecycleOwner, DrawerRefreshObserver(drawer))

        drawer.setDrawerListener(GarneBexDrawerListener(this))

        channelViewModel.closeLiveData.observe(viewLifecycleOwner, DrawerCloseObserver(drawer))
    }

    /**
     * Channels keep the order of hashTagFeeds, and the first one becomes current. An empty
     * hashTagFeeds only sets channelListLiveData to the empty list.
     */
    private fun bindHomeData(resp: GarneBexHomeResp) {
        errorContainer.visibility = View.GONE
        val value = ArrayList<Any>()
        // For example, hashTagFeeds [A, B] gives the channel list [A.feed, B.feed], and A drives
        // the switch data and the switcher label.
        for (feed in resp.hashTagFeeds) {
            value.add(feed.feed)
        }
        // Setting value directly requires the main thread.
        channelViewModel.channelListLiveData.value = value
        if (value.isEmpty()) return
        // The first channel is selected initially
        (channelViewModel.currentChannelLiveData as MutableLiveData<Any>).value = value[0]
        // Element 0 of the response list is cast to HashTagFeed, and that cast is what gives
        // access to feed.channel.id and feed.name.
        val hashTagFeed = resp.hashTagFeeds[0] as HashTagFeed
        // Only the target is filled in; the other two fields are passed as null.
        channelViewModel.channelSwitchLiveData.value = ChannelSwitcherContainer.ChannelSwitchData(
            hashTagFeed = null,
            targetHashTag = hashTagFeed,
            view = null
        )
        channelSwitcher.bind(hashTagFeed.feed.channel.id, hashTagFeed.feed.name)
    }

    private fun setupChannelSwitcher(view: View) {
        channelSwitcher.setListener(GarneBexClickListener(this))

        channelViewModel.channelSwitchLiveData.observe(viewLifecycleOwner, ChannelSwitchDataObserver(this))

        channelViewModel.offsetLiveData.observe(viewLifecycleOwner, ChannelSwitcherOffsetObserver(this))

        channelViewModel.switcherVisibilityLiveData.observe(viewLifecycleOwner, ChannelSwitcherVisibilityObserver(this))

        channelViewModel.tabVisibilityLiveData.observe(viewLifecycleOwner, GarneBexTabVisibilityObserver(this))

        channelViewModel.alphaLiveData.observe(viewLifecycleOwner, GarneBexAlphaObserver(this))

        // currentChannelLiveData is activity-scoped, so if it already holds a value,
        // HashTagObserver receives it as soon as the view lifecycle starts.
        channelViewModel.currentChannelLiveData.observe(viewLifecycleOwner, HashTagObserver(this, view))

        channelSwitcher.setSwitchFinishListener(GarneBexContextLauncher(this))
    }

    /**
     * No manual cleanup is needed: LiveData removes observers bound to viewLifecycleOwner when the
     * view lifecycle reaches DESTROYED.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
