/*
 * Screen shown before a search term is entered. It requests an all-tags search with an empty
 * keyword and the shared coordinates, then renders the result through
 * TagSearchResultAllController. It opens a result tab by writing a path to commonViewModel.keyword
 * and the result route to navigatorViewModel.currentRoute. All three view models are scoped to the
 * activity, so other fragments see these writes. onViewCreated sets the request function before
 * the first request, then wires the icon tags, the history and the list. Every observer is bound
 * to viewLifecycleOwner and stops when the view does.
 */
package app.tagsearch.recommend

import app.tagsearch.observeSkippingShown
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.TagSearchApi
import app.media.TagStickerTracker
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.tagsearch.TagSearchViewModel
import app.tagsearch.ui.TagSearchPageViewModel
import app.tagsearch.TagSearchNavigator
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.search.TagSearchNavigatorItem
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

@Route(path = "/app/tagSearch/recommend")
class TagSearchRecommendFragment : Fragment() {

    /**
     * Activity-scoped, so the same instance and its loaded result outlive this fragment's view.
     */
    val viewModel: TagSearchRecommendViewModel by activityViewModels()
    val navigatorViewModel: TagSearchPageViewModel by activityViewModels()
    val commonViewModel: TagSearchViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tag_search_recommend_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the Epoxy controller from the list when the view is torn down.
        view?.findViewById<EpoxyRecyclerView>(R.id.recommendLayout)?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each run of the lambda reads the current latitude and longitude, sending an empty string
        // for a missing value.
        viewModel.setRequestFunction {
            TagSearchApi.getApi().searchAllTags(
                "",
                commonViewModel.latitude.value ?: "",
                commonViewModel.longitude.value ?: ""
            )
        }
        // Runs after the request function is set. The retry button later calls requestData with 1
        // instead of 0.
        viewModel.requestData(0)
        setupIconTags()
        setupHistory()
        setupRecyclerView()
    }

    fun setupHistory() {
        // The observer holds this fragment and is removed with the view lifecycle.
        TagStickerTracker.history.observe(
            viewLifecycleOwner,
            TagHistoryObserver(this)
        )
        // ClearHistoryClickListener is passed without being constructed, so one shared instance
        // serves each fragment.
        requireView().findViewById<AppCompatImageView>(R.id.searchDeleteHistory)
            .setOnClickListener(ClearHistoryClickListener)
    }

    fun setupIconTags() {
        // Adds one navigator item per tab, in order. The first argument is true for every tab but
        // the last: with 4 tabs, indexes 0 to 2 get true and index 3 gets false.
        val tabs = commonViewModel.searchTabs
        tabs.forEachIndexed { index, iconResp ->
            requireView().findViewById<TagSearchNavigatorItem>(R.id.tagIconList)
                .addItem(index < commonViewModel.searchTabs.size - 1, iconResp) {
                    // open the result tab that matches the icon type
                    when(iconResp.type) {
                        // Types 2 to 5 each pick a result sub-tab. Any other type leaves the click
                        // with no effect.
                        2 -> {
                            commonViewModel.keyword.value = "/app/tagSearch/result/user"
                            navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
                        }
                        3 -> {
                            commonViewModel.keyword.value = "/app/tagSearch/result/location"
                            navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
                        }
                        4 -> {
                            commonViewModel.keyword.value = "/app/tagSearch/result/brand"
                            navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
                        }
                        5 -> {
                            commonViewModel.keyword.value = "/app/tagSearch/result/goods"
                            navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
                        }
                    }
                }
        }
    }

    fun setupRecyclerView() {
        val controller = TagSearchResultAllController()
        controller.setRecommend(true)
        // A sticker click records it in the history and sets it as the search result. It then logs
        // TAG_SELECT_DONE with the name, the mapped type and, only when TagSearchNavigator.keyword
        // is non-null, a task_id.
        controller.setClickItem { sticker ->
            TagStickerTracker.record(sticker)
            TagSearchNavigator.setResultSticker(requireActivity(), sticker)
            val tagType = FeedReporter.toTargetTypeName(sticker?.type)
            val args = Bundle()
            args.putString("tag_name", sticker?.name)
            args.putString("tag_type", tagType)
            if (TagSearchNavigator.keyword != null) {
                args.putString("task_id", TagSearchNavigator.keyword)
            }
            EventTracker.trackClick("TAG_SELECT_DONE", "2130010", args)
        }
        // Seeds the controller with any result already loaded, before the first build at
        // requestModelBuild below.
        controller.allData = viewModel.result.value
        // Each see-all handler switches to the result route and picks the sub-tab by path. The
        // hashtag path is reachable only from here, not from the icon types above.
        controller.setHashTagClickAll {
            navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
            commonViewModel.keyword.value = "/app/tagSearch/result/hashtag"
        }
        controller.setUserClickAll {
            navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
            commonViewModel.keyword.value = "/app/tagSearch/result/user"
        }
        controller.setLocationClickAll {
            navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
            commonViewModel.keyword.value = "/app/tagSearch/result/location"
        }
        controller.setBrandClickAll {
            navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
            commonViewModel.keyword.value = "/app/tagSearch/result/brand"
        }
        controller.setGoodsClickAll {
            navigatorViewModel.currentRoute.value = "/app/tagSearch/result"
            commonViewModel.keyword.value = "/app/tagSearch/result/goods"
        }
        val recyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.recommendLayout)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.itemAnimator = null
        recyclerView.setController(controller)
        controller.requestModelBuild()
        // FeedStateObserver, RefreshObserver and ErrorToastObserver act through this fragment.
        // AllResultObserver and FooterVisibilityObserver drive the controller from result and
        // loading.
        viewModel.feedState.observe(
            viewLifecycleOwner,
            FeedStateObserver(this)
        )
        viewModel.result.observe(
            viewLifecycleOwner,
            AllResultObserver(this, controller)
        )
        commonViewModel.refreshEvent.observe(
            viewLifecycleOwner,
            RefreshObserver(this)
        )
        viewModel.errorMessage.observeSkippingShown(
            viewLifecycleOwner,
            ErrorToastObserver(this)
        )
        viewModel.loading.observe(
            viewLifecycleOwner,
            FooterVisibilityObserver(controller)
        )

        // The error view's retry requests data with 1, unlike the initial request with 0.
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain {
            viewModel.requestData(1)
        }
    }

    companion object

}
