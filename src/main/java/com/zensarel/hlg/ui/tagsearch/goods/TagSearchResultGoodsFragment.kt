/*
 * Hosts the goods tab of tag search results, using the same list layout and controller class as
 * the brand tab. It differs in its view model, its placeholder background and its set of observer
 * and handler objects. onViewCreated launches the fetch coroutine and then calls setupViews. That
 * method seeds the controller from the current sticker list, attaches it and registers observers
 * on the view lifecycle. The error view's retry action is bound last.
 */
package com.zensarel.hlg.ui.tagsearch.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.flutter.channel.ViewIds
import app.tagsearch.ui.TagSearchViewModel
import app.tagsearch.goods.callback.DiyTagObserver
import app.tagsearch.goods.callback.GoodsScrollListener
import app.tagsearch.goods.callback.HasMoreObserver
import app.tagsearch.goods.callback.LoadStateObserver
import app.tagsearch.goods.callback.NetworkErrorToastObserver
import app.tagsearch.goods.callback.ScrollToTopObserver
import app.tagsearch.goods.callback.SearchQueryHandler
import app.tagsearch.goods.callback.StickerListObserver
import app.tagsearch.goods.callback.TagSearchFetchCoroutine
import app.core.base.ui.tagsearch.goods.TagSearchGoodsViewModel
import app.tagsearch.goods.callback.TagStickerSelectHandler
import app.tagsearch.goods.callback.TitleObserver
import app.tagsearch.goods.callback.ViewClickHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.tagsearch.brand.TagSearchResultBrandController

@Route(path = "/app/tagSearch/result/goods")
class TagSearchResultGoodsFragment : Fragment() {

    companion object


    val viewModel: TagSearchGoodsViewModel by activityViewModels()

    val sharedViewModel: TagSearchViewModel by activityViewModels()

    /**
     * The brand-package controller is reused as is. Only the background set in setupViews tells
     * the two tabs' placeholders apart.
     */
    val controller = TagSearchResultBrandController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setupViews needs this layout to contain ViewIds.recyclerView and ViewIds.errorContainer,
        // since both lookups are used without null checks.
        return inflater.inflate(R.layout.fragment_tag_search_result, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Finds the list through the view that is still present at this point, and the safe calls
        // skip the step when none is found.
        view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.launch(TagSearchFetchCoroutine(this, null))
        setupViews()
    }


    fun setupViews() {
        val recyclerView = requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
        recyclerView.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            // Without overscroll glow or item animations, the list simply redraws when the
            // controller rebuilds.
            itemAnimator = null
        }

        with(controller) {
            background = R.drawable.bg_tag_search_result_goods
            // Reads only the value held at this moment; later changes arrive through the
            // stickerList observer registered below.
            data = viewModel.stickerList.value
            clickItem = TagStickerSelectHandler(this@TagSearchResultGoodsFragment)
            ugcTagClick = SearchQueryHandler(this@TagSearchResultGoodsFragment)
        }
        recyclerView.setController(controller)
        // Every setter above already scheduled a build; this call requests one more after the
        // controller is attached.
        controller.requestModelBuild()

        //滑动监听
        recyclerView.addOnScrollListener(GoodsScrollListener(this))

        //注册观察者
        with(viewModel) {
            diyTag.observe(viewLifecycleOwner, DiyTagObserver(this@TagSearchResultGoodsFragment))
            loadState.observe(viewLifecycleOwner, LoadStateObserver(this@TagSearchResultGoodsFragment))
            stickerList.observe(viewLifecycleOwner, StickerListObserver(this@TagSearchResultGoodsFragment))
        }
        // Registration is split between the two view models. Each observer is bound to
        // viewLifecycleOwner, so none of them outlives the current view.
        sharedViewModel.tabRoute.observe(viewLifecycleOwner, ScrollToTopObserver(this@TagSearchResultGoodsFragment))
        with(viewModel) {
            networkError.observe(viewLifecycleOwner, NetworkErrorToastObserver(this@TagSearchResultGoodsFragment))
            hasMore.observe(viewLifecycleOwner, HasMoreObserver(this@TagSearchResultGoodsFragment))
        }
        sharedViewModel.firstLoad.observe(viewLifecycleOwner, TitleObserver(this@TagSearchResultGoodsFragment))

        //重新请求
        val errorView = requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
        errorView.setTryAgain(ViewClickHandler(this))

    }

}
