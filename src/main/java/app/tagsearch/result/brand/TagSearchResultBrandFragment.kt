/*
 * Shows a paged list of tag stickers for the current search and lets the user pick one or create a
 * custom tag. onViewCreated first installs a request closure that reads the search text and
 * coordinates from the shared search model, then loads the first page, then calls setupViews to
 * wire the list and observers. Both view models are activity-scoped, so their data is shared with
 * other fragments of the same activity and outlives this view. Changes to stickers decide the list
 * state, and the state observer switches between the list, empty and error views.
 */
package app.tagsearch.result.brand

import app.tagsearch.observeSkippingShown
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.TagSearchApi
import app.media.TagStickerTracker
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.tagsearch.TagSearchViewModel
import app.tagsearch.TagSearchNavigator
import app.tagsearch.ui.CreateTagUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.ui.tagsearch.brand.TagSearchResultBrandController
import app.toast.ToastUtils

@Route(path = "/app/tagSearch/result/brand")
class TagSearchResultBrandFragment : Fragment() {

    /**
     * Activity-scoped, so it survives view recreation; it holds the stickers, paging flags, list
     * state and the custom tag.
     */
    val viewModel: TagSearchResultBrandViewModel by activityViewModels()

    /**
     * The shared search model supplies search text, latitude and longitude; this fragment writes
     * canScrollUp and refreshEvent back into it.
     */
    val commonViewModel: TagSearchViewModel by activityViewModels()

    /**
     * Created once per fragment instance, while setupViews reassigns its data and callbacks each
     * time a view is built.
     */
    val brandController = TagSearchResultBrandController()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tag_search_result_brand, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // findViewById is typed nullable here, so the safe call skips clear when the list is not
        // found.
        requireView().findViewById<RecycleViewAtViewPager2?>(R.id.recyclerView)?.clear()
    }


    /**
     * Needs the inflated view, because requireView throws before onCreateView has returned one; it
     * runs after the first request has started.
     */
    fun setupViews() {
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            brandController.apply {
                background = R.drawable.ic_rounded_top_backgroud
                //标签列表
                data = viewModel.stickers.value
                // Records the sticker and hands it to the navigator, then reports the click with
                // its name and mapped type; task_id is added only when the navigator keyword is
                // non-null.
                clickItem = fun(sticker: TagSticker?) {
                    TagStickerTracker.record(sticker)
                    TagSearchNavigator.setResultSticker(requireActivity(), sticker)
                    val tagName = sticker?.name
                    var tagType = FeedReporter.toTargetTypeName(sticker?.type)
                    val bundle = Bundle()
                    bundle.putString("tag_name", tagName)
                    bundle.putString("tag_type", tagType)
                    if (TagSearchNavigator.keyword != null) {
                        bundle.putString("task_id", TagSearchNavigator.keyword)
                    }
                    EventTracker.trackClick(
                        "TAG_SELECT_DONE",
                        "2130010",
                        bundle
                    )
                }
                ugcTagClick = fun(diyTagName: String) {
                    CreateTagUtil().createTag(requireContext(), requireActivity(), diyTagName)
                }
            }
            // The models are built right away so any data already loaded shows without waiting for
            // an observer.
            setController(brandController)
            brandController.requestModelBuild()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // 滚动时判断是否需要更新数据
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // If the list cannot scroll further down, it is at the end. The next page
                    // loads only once scrolling is idle and hasMore is true, and it passes 2 where
                    // the first load passes 0.
                    if (!recyclerView.canScrollVertically(1)) {
                        // 如果不能再向下滚动了，就意味着滚动到了尾部
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && viewModel.hasMore.value == true) {
                            //发送请求
                            viewModel.requestData(2)
                        }
                    }
                    // Updated on every scroll state change, not only at the end, so the shared
                    // model always knows whether the list can still scroll up.
                    commonViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }


        // The custom tag also counts when the stickers observer decides whether the list is empty.
        viewModel.diyTag.observe(viewLifecycleOwner, { diyTag ->
            brandController.ugcTag = diyTag
        })


        // ERROR with no stickers yet replaces the list with the retry view; ERROR with items
        // already shown keeps the list and only shows a toast.
        viewModel.state.observe(viewLifecycleOwner, { state ->
            when (state) {
                FeedListState.NORMAL -> {
                    requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                        View.GONE
                    requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility =
                        View.VISIBLE
                    requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                }
                FeedListState.EMPTY -> {
                    requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility =
                        View.GONE
                    requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                        View.GONE
                    requireView().findViewById<EmptyView>(R.id.emptyImage).visibility =
                        View.VISIBLE
                }
                FeedListState.ERROR -> {
                    if (viewModel.stickers.value.isNullOrEmpty()) {
                        requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility =
                            View.GONE
                        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                            View.VISIBLE
                        requireView().findViewById<EmptyView>(R.id.emptyImage).visibility =
                            View.GONE
                    } else {
                        activity?.let {
                            ToastUtils.show(
                                Toast.makeText(
                                    it, R.string.promotion_no_network_toast, Toast.LENGTH_SHORT
                                )
                            )
                        }
                    }
                }
                else -> {
                }
            }
        })

        // For example, an empty list with diyTag null gives EMPTY, while an empty list with a
        // custom tag gives NORMAL, so the custom tag entry stays visible. diyTag is read only when
        // stickers change.
        viewModel.stickers.observe(viewLifecycleOwner, { list ->
            brandController.data = viewModel.stickers.value
            if (list.isNullOrEmpty() && viewModel.diyTag.value == null) {
                viewModel.state.value = FeedListState.EMPTY
            } else {
                viewModel.state.value = FeedListState.NORMAL
            }
        })

        // The message content is ignored; the toast shows a fixed string, and only while an
        // activity is attached.
        viewModel.errorMessage.observeSkippingShown(viewLifecycleOwner, {
            activity?.let { requireActivity ->
                ToastUtils.show(
                    Toast.makeText(
                        requireActivity, R.string.promotion_no_network_toast, Toast.LENGTH_SHORT
                    )
                )
            }
        })

        viewModel.hasMore.observe(viewLifecycleOwner, {
            brandController.hasMore = it
        })

        // A null flag counts as false, so the title stays hidden until refreshEnabled is true.
        commonViewModel.refreshEnabled.observe(viewLifecycleOwner, {
            brandController.title = requireActivity().getString(2131821487)
            brandController.showTitle = it ?: false
        })

        //重置index
        commonViewModel.searchContent.observe(viewLifecycleOwner, {
            // Runs on every change of the search text, so a new search always starts at the top.
            requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)
                ?.scrollToPosition(0)
        })

        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
            .setTryAgain {
                // Retry does not call requestData here; it only raises refreshEvent on the shared
                // model.
                commonViewModel.refreshEvent.value = true
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The closure reads search text, pageKey and coordinates each time it runs, so every page
        // uses current values; a null value becomes an empty string.
        viewModel.requestFunction = {
            TagSearchApi.getApi()
                .searchTag(
                    commonViewModel.searchContent.value ?: "",
                    viewModel.pageKey,
                    "20",
                    4,
                    commonViewModel.latitude.value ?: "",
                    commonViewModel.longitude.value ?: ""
                )
        }
        // This runs before the observers are attached, which still works because LiveData delivers
        // its latest value once an observer starts.
        viewModel.requestData(0)
        setupViews()
    }

    companion object


}
