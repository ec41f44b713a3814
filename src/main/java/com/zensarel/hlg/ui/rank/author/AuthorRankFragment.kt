/*
 * A tab fragment that shows an author ranking list, reached through an ARouter route that injects
 * tabId. A fragment-scoped ViewModel holds the list data and an activity-scoped one receives the
 * current tab's selection, avatar and page values on every resume, so the activity always reflects
 * the visible tab. onViewCreated wires the Epoxy list, the refresh handling and the observers. The
 * first onResume requests data once, and the error view's retry requests it again with a different
 * first argument.
 */
package com.zensarel.hlg.ui.rank.author

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.R
import app.rank.author.AuthorRankTabViewModel as AuthorRankViewModel
import app.rank.author.AuthorRankViewModel as CommonViewModel
import app.flutter.channel.ui.rank.author.ContentObserver
import app.flutter.channel.ui.rank.author.DataObserver
import app.flutter.channel.ui.rank.author.ErrorObserver
import app.flutter.channel.ui.rank.author.FooterObserver
import app.flutter.channel.ui.rank.author.ListObserver
import app.flutter.channel.ui.rank.author.LoadingObserver
import app.flutter.channel.ui.rank.author.NetworkObserver
import app.flutter.channel.ui.rank.author.RefreshListener
import app.flutter.channel.ui.rank.author.RefreshObserver
import app.flutter.channel.ui.rank.author.RefreshStateObserver
import app.flutter.channel.ui.rank.author.ScrollObserver
import app.flutter.channel.ui.rank.author.TabObserver
import com.airbnb.epoxy.EpoxyVisibilityTracker

@Route(path = "/app/rank/author/all")
class AuthorRankFragment : Fragment() {
    companion object

    /**
     * ARouter fills this in during onCreate from the route argument named "tabId". A null value
     * reaches requestData as an empty string.
     */
    @Autowired(name = "tabId")
    @JvmField
    var tabId: String? = null
    val viewModel by viewModels<AuthorRankViewModel>()
    val activityViewModel by activityViewModels<CommonViewModel>()
    /**
     * This tracker is attached to the list in setupList and rechecked on each resume, so items
     * visible on return are checked again.
     */
    private val exposureHelper = EpoxyVisibilityTracker()
    /**
     * This field lives on the fragment instance, so it survives view recreation and the initial
     * request runs only on the first resume of that instance.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onResume reads tabId.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_post_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These helpers call requireView, which works here because onCreateView has already
        // returned the inflated layout.
        setupList()
        setupRefresh()
        observeViewModel()
        setupRefresh()
    }

    override fun onResume() {
        super.onResume()
        exposureHelper.requestVisibilityCheck()
        // The current values are copied to the activity model even when they are null, and this
        // runs on the main thread as setValue requires.
        activityViewModel.selectedRanking.setValue(viewModel.selectedRanking.value)
        activityViewModel.avatarInfo.setValue(viewModel.avatarInfo.value)
        activityViewModel.selectedPosition.setValue(viewModel.pageNumber.value)
        if (firstLoad) {
            // The first load passes 0, while the retry in setupRefresh passes 1.
            viewModel.requestData(0, tabId ?: "")
            firstLoad = false
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
     * and registered again on the next onViewCreated.
     */
    fun observeViewModel() {

        viewModel.selectedRanking.observe(viewLifecycleOwner,ListObserver(this))

        viewModel.avatarInfo.observe(viewLifecycleOwner,ErrorObserver(this))

        viewModel.pageNumber.observe(viewLifecycleOwner,RefreshObserver(this))
    }

    fun setupList() {
        // One controller and one layout manager are created here and passed to every list observer
        // below, so they all update the same list.
        val controller = AuthorRankListController()
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).setController(controller)

        val manager = LinearLayoutManager(activity)
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).layoutManager = manager
        exposureHelper.requestVisibilityCheck()
        exposureHelper.attach(requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList))
        // With duplicate filtering on, Epoxy drops models whose ids repeat. Because items are
        // keyed by author id, a repeated author shows only once.
        controller.setFilterDuplicates(true)

        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).overScrollMode = View.OVER_SCROLL_NEVER

        viewModel.errorMessage.observe(viewLifecycleOwner,FooterObserver(this))

        // 只有当Fragment所依附的Activity不为空时，才执行以下代码
        activity?.let { activity ->
            // 设置ViewModel的标签观察者
            viewModel.hasMoreData.observe(viewLifecycleOwner,TabObserver(this, controller, manager))
            viewModel.noticeText.observe(viewLifecycleOwner,ContentObserver(this, controller, manager))

            viewModel.rankings.observe(viewLifecycleOwner,DataObserver(this, controller, manager))

            // This is the only observer that needs the activity itself, which is one reason the
            // block is guarded by activity?.let.
            viewModel.loadState.observe(viewLifecycleOwner,NetworkObserver(activity, this, controller, manager))

            requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                .addOnScrollListener(ScrollObserver(this, controller, manager))

            viewModel.loadingMore.observe(viewLifecycleOwner,LoadingObserver(this, controller, manager))
        }
    }

    fun setupRefresh() {
        // loadingInitial drives the refresh indicator, the swipe gesture goes to RefreshListener,
        // and the error view's retry calls requestData with 1.
        viewModel.loadingInitial.observe(viewLifecycleOwner,RefreshStateObserver(this))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(RefreshListener(this))
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain { viewModel.requestData(1, tabId ?: "") }
    }
}
