/*
 * Hosts the brand tab of tag search results. It inflates a list layout, feeds
 * TagSearchResultBrandController, and wires view-model LiveData to observer objects that take this
 * fragment. onViewCreated launches the fetch coroutine before setupViews. setupViews fills the
 * controller with the current sticker list and then registers observers on the view lifecycle, so
 * they stop when the view is destroyed and start again with the next view.
 */
package com.zensarel.hlg.ui.tagsearch.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.flutter.channel.ViewIds
import app.tagsearch.ui.TagSearchViewModel
import app.tagsearch.brand.BrandScrollListener
import app.tagsearch.brand.HasMoreObserver
import app.tagsearch.brand.ScrollToTopObserver
import app.tagsearch.brand.SearchQueryHandler
import app.tagsearch.brand.SearchResultCoroutine
import app.tagsearch.brand.StickerListObserver
import app.tagsearch.result.brand.TagSearchBrandViewModel
import app.tagsearch.brand.TagStickerSelectHandler
import app.tagsearch.brand.TitleObserver
import app.tagsearch.brand.ToastMessageObserver
import app.tagsearch.brand.UgcTagObserver
import app.tagsearch.brand.ViewClickHandler
import app.tagsearch.brand.ViewStateObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

@Route(path = "/app/tagSearch/result/brand")
class TagSearchResultBrandFragment: Fragment() {

    companion object

    /**
     * Both view models are scoped to the hosting activity. Their state outlives this fragment's
     * view and is shared with any other fragment of that activity that asks for the same types.
     */
    val viewModel: TagSearchBrandViewModel by activityViewModels()

    val sharedViewModel: TagSearchViewModel by activityViewModels()
    /**
     * Created once per fragment instance and reused across view recreations; setupViews attaches
     * it again to each new RecyclerView.
     */
    val controller = TagSearchResultBrandController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
         return inflater.inflate(R.layout.fragment_tag_search_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.launch(SearchResultCoroutine(this, null))
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)?.clear()
    }

    fun setupViews() {

        val recyclerView = requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)

        recyclerView.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            // With no item animator, rebuilt lists swap rows without change animations.
            itemAnimator = null
        }


        with(controller) {
            background = R.drawable.bg_tag_search_result_brand
            // Seeds the controller with whatever list the activity-scoped view model already
            // holds, so a recreated view can show it before any observer has run.
            data = viewModel.stickerList.value

            // The handler objects are assigned as function values. They become the sticker and tag
            // click callbacks that the controller hands to its models.
            clickItem = TagStickerSelectHandler(this@TagSearchResultBrandFragment)
            ugcTagClick = SearchQueryHandler(this@TagSearchResultBrandFragment)
        }

        recyclerView.setController(controller)
        controller.requestModelBuild()


        //滑动监听
        recyclerView.addOnScrollListener(BrandScrollListener(this))


        //注册观察者
        with(viewModel) {
            ugcTag.observe(viewLifecycleOwner, UgcTagObserver(this@TagSearchResultBrandFragment))
            viewState.observe(viewLifecycleOwner, ViewStateObserver(this@TagSearchResultBrandFragment))
            stickerList.observe(viewLifecycleOwner, StickerListObserver(this@TagSearchResultBrandFragment))
            toastMessage.observe(viewLifecycleOwner, ToastMessageObserver(this@TagSearchResultBrandFragment))
            hasMore.observe(viewLifecycleOwner, HasMoreObserver(this@TagSearchResultBrandFragment))
        }
        with(sharedViewModel) {
            firstLoad.observe(viewLifecycleOwner, TitleObserver(this@TagSearchResultBrandFragment))
            tabRoute.observe(viewLifecycleOwner, ScrollToTopObserver(this@TagSearchResultBrandFragment))
        }

        //重新请求
        val errorView = requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
        errorView.setTryAgain(ViewClickHandler(this))

    }

}
