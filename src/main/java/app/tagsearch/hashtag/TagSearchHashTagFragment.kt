/*
 * Shows hashtag search results in a list whose rows are built by a controller. The fragment takes
 * its view models from the activity, so it shares the search text, location and refresh state with
 * other screens. onViewCreated first installs the request function, which searches with the
 * current text, cursor, a page size of 20 and the location. It then asks for the first page, and
 * only after that sets up the list. setupList connects the controller to the results, hasMore and
 * list-state LiveData, records and navigates on item clicks, and adds the listener that loads
 * further pages. onDestroyView clears the list when the view goes away.
 */
package app.tagsearch.hashtag

import app.tagsearch.observeSkippingShown
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.flutter.channel.ViewIds
import app.api.TagSearchApi
import app.media.TagStickerTracker
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.tagsearch.TagSearchNavigator
import app.tagsearch.TagSearchViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.ui.tagsearch.hashtag.TagSearchResultHashTagController

@Route(path = "/app/tagSearch/result/hashtag")
class TagSearchHashTagFragment : Fragment() {

    companion object {}

    /**
     * This comes from the activity, so the results and paging state outlive this fragment's view
     * and are shared with anything in the same activity using this type.
     */
    val viewModel by activityViewModels<HashTagSearchResultViewModel>()
    val commonViewModel by activityViewModels<TagSearchViewModel>()
    /**
     * The controller is held by the fragment rather than the view, so it is reused if the view is
     * created again.
     */
    val controller = TagSearchResultHashTagController()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tag_search_result, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)?.clear()
    }

    fun setupList() {
        view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            // Fills the controller with any results already loaded, before the observer below
            // starts delivering changes.
            controller.setGroups(viewModel.tagStickers.value)
            controller.setClickItem {
                // 事件：标签点击
                TagStickerTracker.record(it)
                TagSearchNavigator.setResultSticker(requireActivity(), it)

                // The sticker's type is mapped to a report name for the click event.
                val type = FeedReporter.toTargetTypeName(it.type)
                EventTracker.trackClick(
                    action = "TAG_SELECT_DONE",
                    eventId = "2130010",
                    bundle = Bundle().apply {
                        putString("tag_name", it.name)
                        putString("tag_type", type)
                        // task_id is added only while a search keyword is set.
                        if (TagSearchNavigator.keyword != null) {
                            putString("task_id", TagSearchNavigator.keyword)
                        }
                    }
                )
            }
            setController(controller)
            controller.requestModelBuild()
            addOnScrollListener(HashTagScrollListener(this@TagSearchHashTagFragment))

            viewModel.listState.observe(
                viewLifecycleOwner
            ) { state: FeedListState? ->
                when (state) {
                    FeedListState.NORMAL -> {
                        view?.findViewById<NetWorkErrorView>(ViewIds.errorContainer)?.visibility = View.GONE
                        view?.findViewById<View>(R.id.emptyContainer)?.visibility = View.GONE
                    }

                    FeedListState.ERROR -> {
                        // The error and empty states clear the rows, so old results don't show
                        // behind the message.
                        controller.setDataList(listOf())
                        view?.findViewById<NetWorkErrorView>(ViewIds.errorContainer)?.visibility =
                            View.VISIBLE
                        view?.findViewById<View>(R.id.emptyContainer)?.visibility = View.GONE
                    }

                    FeedListState.EMPTY -> {
                        controller.setDataList(listOf())
                        view?.findViewById<NetWorkErrorView>(ViewIds.errorContainer)?.visibility = View.GONE
                        view?.findViewById<View>(R.id.emptyContainer)?.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            viewModel.tagStickers.observe(viewLifecycleOwner) {
                controller.setGroups(viewModel.tagStickers.value)
            }
            commonViewModel.refreshEnabled.observe(viewLifecycleOwner) {
                controller.setShowTitle(it)
            }
            // Error text from the view model is shown as a toast.
            viewModel.errorMessage.observeSkippingShown(viewLifecycleOwner) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
            viewModel.hasMore.observe(viewLifecycleOwner) {
                controller.hasMore = it
            }
            // Each new search text scrolls the list back to the top.
            commonViewModel.searchContent.observe(viewLifecycleOwner) {
                smoothScrollToPosition(0)
            }
            view?.findViewById<NetWorkErrorView>(ViewIds.errorContainer)?.setTryAgain {
                // Retry goes through the shared view model's refresh event instead of calling this
                // fragment's view model directly.
                commonViewModel.refreshEvent.value = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before requestData(0) below, which uses it. Missing text or location
        // values are sent as empty strings. The cursor is read from the view model on each call,
        // so later pages continue from it.
        viewModel.requestFunction = {
            TagSearchApi.getApi().searchTag(
                commonViewModel.searchContent.value ?: "",
                viewModel.cursor,
                "20",
                1,
                commonViewModel.latitude.value ?: "",
                commonViewModel.longitude.value ?: ""
            )
        }
        viewModel.requestData(0)
        // The list is wired after the first request starts, and its observers then pick up the
        // resulting state and results.
        setupList()
    }
}
