/*
 * Shows the tag-search recommend screen. onViewCreated gives the recommend view model a
 * LoadRecommendCoroutine and calls search(0), then wires the header icons, the history events and
 * an Epoxy list driven by a TagSearchResultAllController in recommend mode. The controller's click
 * and see-all callbacks are small action objects holding this fragment. Observers tied to
 * viewLifecycleOwner pass the view models' load state, results, errors, loading flag and refresh
 * trigger to the UI. Every lookup uses requireView, so these methods only work between
 * onViewCreated and onDestroyView.
 */
package com.zensarel.hlg.ui.tagsearch.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.flutter.channel.ViewIds
import app.media.TagStickerTracker
import app.core.base.ui.tagsearch.TagSearchSharedViewModel
import app.tagsearch.ui.TagSearchViewModel
import app.tagsearch.recommend.*
import app.tagsearch.recommend.TagSearchViewModel as TagSearchRecommendViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.search.TagSearchNavigatorItem
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

@Route(path = "/app/tagSearch/recommend")
class TagSearchRecommendFragment : Fragment() {
    /**
     * activityViewModels scopes all three models to the host activity, so other fragments there
     * share the same instances. This one is the app.tagsearch.recommend TagSearchViewModel under
     * an alias.
     */
    val viewModel: TagSearchRecommendViewModel by activityViewModels()
    val sharedViewModel: TagSearchSharedViewModel by activityViewModels()
    val navViewModel: TagSearchViewModel by activityViewModels()

    fun bindEvents() {
        // History is observed with the view's lifecycle, so the observer is dropped along with the
        // view.
        TagStickerTracker.history.observe(
            viewLifecycleOwner,
            TagSearchHistoryObserver(this),
        )
        requireView()
            .findViewById<AppCompatImageView>(ViewIds.searchDeleteHistory)
            .setOnClickListener(ClearHistoryClickListener)
    }

    fun bindTagIcons() {
        navViewModel.searchTypes.forEachIndexed { index, itemData ->
            val lastItem = index < navViewModel.searchTypes.size - 1
            val routeAction = IconRespRouteAction(itemData, this)
            requireView()
                .findViewById<TagSearchNavigatorItem>(ViewIds.tagIconList)
                .addIconItem(lastItem, itemData, routeAction)
        }
    }

    fun setupRecommendList() {
        val controller =
            TagSearchResultAllController().apply {
                recommend = true
                clickItem = TagStickerSelectAction(this@TagSearchRecommendFragment)
                // Seeds the controller with whatever result the view model already holds before
                // the first build.
                allData = viewModel.searchResult.value
                hashTagClickAll =
                    HashtagRouteAction(this@TagSearchRecommendFragment)
                userClickAll =
                    UserRouteAction(this@TagSearchRecommendFragment)
                locationClickAll =
                    LocationRouteAction(this@TagSearchRecommendFragment)
                brandClickAll =
                    BrandResultNavigator(this@TagSearchRecommendFragment)
                goodsClickAll =
                    GoodsResultNavigator(this@TagSearchRecommendFragment)
            }
        requireView()
            .findViewById<EpoxyRecyclerView>(ViewIds.recommendLayout)
            .apply {
                layoutManager = LinearLayoutManager(activity)
                overScrollMode = View.OVER_SCROLL_NEVER
                // With no item animator, rebuilt rows swap in without change animations.
                itemAnimator = null
                setController(controller)
                controller.requestModelBuild()
            }
        viewModel.loadState.observe(
            viewLifecycleOwner,
            LoadStateObserver(this),
        )
        viewModel.searchResult.observe(
            viewLifecycleOwner,
            AllResultScrollObserver(this, controller),
        )
        // The refresh trigger comes from the activity-scoped navigation model, not from the
        // recommend model.
        navViewModel.refreshTrigger.observe(viewLifecycleOwner, RetryObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, ErrorToastObserver(this))
        viewModel.loadingFlag.observe(viewLifecycleOwner, FooterVisibilityObserver(controller))
        requireView()
            .findViewById<NetWorkErrorView>(ViewIds.errorContainer)
            .setTryAgain(RetryClickListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // fragment layout resource
        return inflater.inflate(
            2131493087,
            container,
            false,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // view is nullable at this point, so the safe calls skip cleanup when there is no view or
        // list. clear() detaches the Epoxy content from the list as the view goes away.
        view?.findViewById<EpoxyRecyclerView>(ViewIds.recommendLayout)?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request coroutine is installed before search(0) is called. View wiring comes after,
        // and setupRecommendList reads the current searchResult when it builds the controller.
        viewModel.setSearchRequest(LoadRecommendCoroutine(this, null))
        viewModel.search(0)
        bindTagIcons()
        bindEvents()
        setupRecommendList()
    }

    companion object {
    }
}
