/*
 * Hosts the user-tag search results. When its view is created, it installs the view model's
 * request function, starts the first load and wires the recycler view to a controller that builds
 * the rows. Two activity-scoped view models carry the state: one holds tags, list state, errors
 * and paging, and the other holds search text, location and the refresh and scrolling flags. The
 * observers and the scroll listener in this package reach into this fragment's public viewModel,
 * commonViewModel and controller. They are bound to viewLifecycleOwner, so they detach when the
 * view is destroyed.
 */
package app.tagsearch.user

import app.tagsearch.observeSkippingShown
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.TagSearchApi
import app.media.TagStickerTracker
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.tagsearch.TagSearchNavigator
import app.tagsearch.TagSearchViewModel
import app.tagsearch.result.TagSearchViewModel as SearchViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.tagsearch.user.TagSearchResultUserController

@Route(path = "/app/tagSearch/result/user")
class TagSearchResultUserFragment : Fragment() {

    /**
     * Both view models are scoped to the activity, so other fragments in the same activity share
     * these same instances.
     */
    val viewModel by activityViewModels<SearchViewModel>()
    val commonViewModel by activityViewModels<TagSearchViewModel>()
    val controller: TagSearchResultUserController = TagSearchResultUserController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131493111, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda reads the search text and location only when it is invoked, so later loads
        // pick up updated values. Null values are sent as empty strings.
        viewModel.requestFunction = {
            TagSearchApi.getApi().searchTag(
                commonViewModel.searchContent.value ?: "",
                viewModel.keyword,
                "20",
                2,
                commonViewModel.latitude.value ?: "",
                commonViewModel.longitude.value ?: ""
            )
        }
        // Starts the first load with argument 0; the scroll listener later passes 2 to fetch
        // further pages.
        viewModel.loadTags(0)
        initRecyclerView()
    }

    fun initRecyclerView() {
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).apply {
            this.layoutManager = LinearLayoutManager(activity)
            this.overScrollMode = View.OVER_SCROLL_NEVER
            // With no item animator, list updates redraw without change animations.
            this.itemAnimator = null
        }.also {
            controller.apply {
                // The controller starts from the tags already held, so a recreated view shows them
                // before any new emission arrives.
                users = viewModel.tags.value
                // A tap records the tag, hands it to the navigator as the result and tracks a
                // click event with the tag's name and type. A task id is added only when the
                // navigator's keyword is set.
                clickItem = {
                    TagStickerTracker.record(it)
                    TagSearchNavigator.setResultSticker(requireActivity(), it)
                    val tagName = it.name
                    val tagType = FeedReporter.toTargetTypeName(it.type)
                    EventTracker.trackClick(
                        "TAG_SELECT_DONE", "2130010",
                        Bundle().apply {
                            putString("tag_name", tagName)
                            putString("tag_type", tagType)
                            TagSearchNavigator.keyword?.let { keyword ->
                                putString("task_id", keyword)
                            }
                        }
                    )
                }
            }
            it.setController(controller)
            controller.requestModelBuild()
            it.addOnScrollListener(TagSearchScrollListener(this@TagSearchResultUserFragment))
            // State drives view visibility, tags update the controller and then the state, errors
            // raise a toast, refreshEnabled sets the title, hasMore feeds paging, and a search
            // text change scrolls the list to the top.
            viewModel.state.observe(viewLifecycleOwner, FeedStateObserver(this@TagSearchResultUserFragment))
            viewModel.tags.observe(viewLifecycleOwner, TagSearchUsersObserver(this@TagSearchResultUserFragment))
            viewModel.errorMessage.observeSkippingShown(viewLifecycleOwner, ToastMessageObserver(this@TagSearchResultUserFragment))
            commonViewModel.refreshEnabled.observe(viewLifecycleOwner,ShowTitleObserver(this@TagSearchResultUserFragment))
            viewModel.hasMore.observe(
                viewLifecycleOwner,
                HasMoreObserver(this@TagSearchResultUserFragment)
            )
            commonViewModel.searchContent.observe(viewLifecycleOwner, ScrollToTopObserver(this@TagSearchResultUserFragment))
        }
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).apply {
            setTryAgain {
                // Retry does not reload here; it only sets the shared refreshEvent to true for
                // whatever observes it.
                commonViewModel.refreshEvent.value = true
            }
        }
    }
}
