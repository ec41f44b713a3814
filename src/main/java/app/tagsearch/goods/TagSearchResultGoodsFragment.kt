/*
 * Shows tag search results in a recycler view driven by a brand controller, backed by two
 * activity-scoped view models. onViewCreated first assigns the request lambda, then calls
 * requestData(0), and only then runs setupViews. setupViews configures the list, registers a
 * scroll listener and registers one observer per live value. Each observer holds this fragment and
 * reacts by updating the controller or toggling view visibility.
 */
package app.tagsearch.goods

import app.tagsearch.observeSkippingShown
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.api.TagSearchApi
import app.media.TagStickerTracker
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.tagsearch.TagSearchViewModel
import app.tagsearch.TagSearchNavigator
import app.tagsearch.ui.CreateTagUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.tagsearch.brand.TagSearchResultBrandController

@Route(path = "/app/tagSearch/result/goods")
class TagSearchResultGoodsFragment : Fragment() {
    /**
     * Both view models come from the activity's store, so their state outlives this fragment's
     * view and is reached by the observers and the scroll listener through these public
     * properties.
     */
    val viewModel: TagSearchGoodsViewModel by activityViewModels()
    val commonViewModel: TagSearchViewModel by activityViewModels()
    /**
     * The controller belongs to the fragment instance, not to the view, so it persists across view
     * recreation.
     */
    val brandController = TagSearchResultBrandController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gridlist, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call skips clearing when no view is present.
        view?.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda reads the search text, cursor and coordinates only when it runs, so later
        // changes to them apply to each new request. A missing search text or coordinate is sent
        // as an empty string.
        viewModel.requestAction = {
            TagSearchApi.getApi().searchTag(
                commonViewModel.searchContent.value ?: "",
                viewModel.cursor,
                "20",
                5,
                commonViewModel.latitude.value ?: "",
                commonViewModel.longitude.value ?: ""
            )
        }
        viewModel.requestData(0)
        setupViews()
    }

    fun setupViews() {
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            brandController.background = R.drawable.bg_page_objects
            // The controller is seeded with whatever sticker list the view model already holds
            // before any observer is registered.
            brandController.data = viewModel.stickers.value
            // A click records the sticker, hands it to the navigator as the activity's result and
            // logs a click event. The click fires for a nullable item, so name and type may be
            // passed as null.
            brandController.clickItem = {
                TagStickerTracker.record(it)
                TagSearchNavigator.setResultSticker(requireActivity(), it)
                EventTracker.trackClick(
                    "TAG_SELECT_DONE",
                    "2130010",
                    Bundle().apply {
                        putString("tag_name", it?.name)
                        putString("tag_type", FeedReporter.toTargetTypeName(it?.type))
                        // The task id is put into the event only when a keyword is set.
                        if (TagSearchNavigator.keyword != null) {
                            putString("task_id", TagSearchNavigator.keyword)
                        }
                    }
                )
            }


            brandController.ugcTagClick = {
                CreateTagUtil().createTag(requireContext(), requireActivity(), it)
            }
            this.setController(brandController)
            brandController.requestModelBuild()
            // The listener loads more items at the bottom and reports whether the list can scroll
            // up.
            addOnScrollListener(TagSearchScrollListener(this@TagSearchResultGoodsFragment))
        }
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and are
        // registered again with the next view.
        viewModel.diyTag.observe(viewLifecycleOwner, UgcTagObserver(this))
        viewModel.listState.observe(viewLifecycleOwner, FeedStateObserver(this))
        viewModel.stickers.observe(viewLifecycleOwner, TagStickerListObserver(this))
        commonViewModel.searchContent.observe(viewLifecycleOwner, SearchContentObserver(this))
        viewModel.errorMessage.observeSkippingShown(viewLifecycleOwner, NetworkErrorObserver(this))
        viewModel.hasMore.observe(viewLifecycleOwner, HasMoreObserver(this))
        commonViewModel.refreshEnabled.observe(viewLifecycleOwner, ShowTitleObserver(this))
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
            .setTryAgain {
                // Retry does not load anything itself. It only sets the shared refreshEvent flag
                // for whatever observes it.
                commonViewModel.refreshEvent.value = true
            }
    }
}
