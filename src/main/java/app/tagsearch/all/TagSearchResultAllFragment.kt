/*
 * Shows the combined tag search results in an Epoxy list. The search text and coordinates come
 * from the activity-scoped common view model, and the results come from the all-results view model
 * and are passed to TagSearchResultAllController. onViewCreated installs the page loader, requests
 * the first page and wires up the controller. After that, changes to the search text trigger
 * refreshes, debounced through a Handler and Runnable that onDestroyView cancels. Tapping a tag
 * records it, hands it to TagSearchNavigator and sends a tracking event.
 */
package app.tagsearch.all

import app.tagsearch.observeSkippingShown
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.TagSearchApi
import app.media.TagStickerTracker
import app.feed.report.FeedReporter
import app.tagsearch.ui.CreateTagUtil
import app.tagsearch.TagSearchNavigator
import app.tagsearch.TagSearchViewModel
import app.tagsearch.goods.TagSearchGoodsViewModel
import app.tagsearch.hashtag.HashTagSearchResultViewModel
import app.tagsearch.location.LocationSearchViewModel
import app.tagsearch.result.brand.TagSearchResultBrandViewModel
import app.tagsearch.result.TagSearchViewModel as SearchViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

@Route(path = "/app/tagSearch/result/all")
class TagSearchResultAllFragment: Fragment() {
    /**
     * Every view model is scoped to the activity, so sibling result pages share the same instances
     * and state with this fragment.
     */
    val viewModel: TagSearchResultAllViewModel by activityViewModels()
    val brandViewModel: TagSearchResultBrandViewModel by activityViewModels()
    val commonViewModel: TagSearchViewModel by activityViewModels()
    val goodsViewModel: TagSearchGoodsViewModel by activityViewModels()
    val locationViewModel: LocationSearchViewModel by activityViewModels()
    val userViewModel: SearchViewModel by activityViewModels()
    val hashTagViewModel : HashTagSearchResultViewModel by activityViewModels()
    /**
     * Both are assigned in onViewCreated, and onDestroyView reads them, so they must be set before
     * the view is destroyed.
     */
    lateinit var handle: Handler
    lateinit var runnable: Runnable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tag_search_result_all_fragment, container, false)
    }

    override fun onDestroyView() {
        // Cancels any pending debounced refresh so that requestData is not called after the view
        // is gone.
        handle.removeCallbacks(runnable)
        super.onDestroyView()
        val recyclerView = view?.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)
        recyclerView?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader reads searchContent, latitude and longitude when it runs, so each request
        // uses their current values, with nulls replaced by empty strings.
        viewModel.setPageLoader {
            TagSearchApi.getApi().searchAllTags(
                commonViewModel.searchContent.value.orEmpty(),
                commonViewModel.latitude.value.orEmpty(),
                commonViewModel.longitude.value.orEmpty()
            )
        }
        // requestData receives 0 here and from the debounced runnable, 1 on refreshEvent, and 2
        // when the list reaches its bottom.
        viewModel.requestData(0)
        setupController()

        handle = Handler()
        runnable = Runnable {
            viewModel.requestData(0)
        }
        // If searchContent already holds a value, LiveData delivers it once the view becomes
        // active, which schedules one more request with 0 about 100 ms after the first one.
        commonViewModel.searchContent.observe(viewLifecycleOwner) {
            scheduleRefresh()
        }
    }

    // Debounces refreshes: only the last request within 100 ms runs
    fun scheduleRefresh() {
        // For example, if the text changes at 0 ms and again at 40 ms, the first post is removed
        // and only the second runs, at 140 ms.
        handle.removeCallbacks(runnable)
        handle.postDelayed(runnable, 100L)
    }

    companion object {

    }

    fun setupController() {
        val recyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.allLayout)
        val controller = TagSearchResultAllController()
        // Seeds the controller with the current result so that its first build can show data
        // before the allResult observer fires.
        controller.allData = viewModel.allResult.value
        controller.setClickItem { news ->
            TagStickerTracker.record(news)
            TagSearchNavigator.setResultSticker(requireActivity(), news)
            val type = FeedReporter.toTargetTypeName(news?.type)
            // The bundle carries the tag name and its mapped type, and task_id is added only when
            // TagSearchNavigator.keyword is non-null.
            app.event.EventTracker.trackEvent("TAG_SELECT_DONE", "2130010", bundleOf(
                "tag_name" to news?.name,
                "tag_type" to type,
            ).also {
                if (TagSearchNavigator.keyword != null) {
                    it.putString("task_id", TagSearchNavigator.keyword)
                }
            })
        }
        controller.setUgcTagClick { query ->
            CreateTagUtil()
                .createTag(requireContext(), requireActivity(), query)
        }
        controller.setHashTagClickAll {
            // Each see-all handler only writes its result route into commonViewModel.keyword, and
            // whatever observes keyword acts on it.
            commonViewModel.keyword.value = "/app/tagSearch/result/hashtag"
        }
        controller.setUserClickAll {
            commonViewModel.keyword.value = "/app/tagSearch/result/user"
        }
        controller.setLocationClickAll {
            commonViewModel.keyword.value = "/app/tagSearch/result/location"
        }
        controller.setBrandClickAll {
            commonViewModel.keyword.value = "/app/tagSearch/result/brand"
        }
        controller.setGoodsClickAll {
            commonViewModel.keyword.value = "/app/tagSearch/result/goods"
        }
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        recyclerView.setItemAnimator(null)
        recyclerView.setController(controller)
        controller.requestModelBuild()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The check is false whenever the list cannot scroll further down, so every scroll
                // callback at the bottom calls requestData(2) again.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.requestData(2)
                }
            }
        })
        viewModel.feedState.observe(viewLifecycleOwner) {
        }
        viewModel.allResult.observe(viewLifecycleOwner) { result ->
            controller.allData = result
            controller.requestModelBuild()
        }
        viewModel.ugcTag.observe(viewLifecycleOwner) { result ->
            controller.ugcTag = result
        }
        commonViewModel.refreshEvent.observe(viewLifecycleOwner) {
            viewModel.requestData(1)
        }
        // showFooter is also assigned without calling requestModelBuild, so it takes effect on the
        // next build.
        viewModel.footerShown.observe(viewLifecycleOwner) { showFooter ->
            // Update EpoxyController with footer state
            controller.showFooter = showFooter
        }

        viewModel.errorMessage.observeSkippingShown(viewLifecycleOwner) { error ->
            if (!error.isNullOrEmpty()) {
                // Null or empty messages are ignored, and any other message is shown as a short
                // toast.
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
