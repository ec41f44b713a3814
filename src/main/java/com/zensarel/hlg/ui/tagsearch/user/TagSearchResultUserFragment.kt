/*
 * Shows the user results of a tag search in a RecyclerView driven by one
 * TagSearchResultUserController owned by the fragment. onViewCreated sets the view model's
 * requestFunction to a FetchTagUsersCoroutine. Then initRecyclerView attaches the controller, a
 * load-more scroll listener, and observers for state, users, errors, title visibility, paging and
 * tab changes. Both view models are activity-scoped, while the observers follow
 * viewLifecycleOwner.
 */
package com.zensarel.hlg.ui.tagsearch.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.flutter.channel.ViewIds
import app.tagsearch.ui.TagSearchViewModel
import app.tagsearch.result.*
import app.tagsearch.result.ErrorToastObserver as UserErrorToastObserver
import app.tagsearch.result.LoadStateObserver as UserLoadStateObserver
import app.tagsearch.result.TagSearchViewModel as TagSearchResultUserViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

@Route(path = "/app/tagSearch/result/user")
class TagSearchResultUserFragment : Fragment() {
  /**
   * This is the app.tagsearch.result TagSearchViewModel under an alias. It is a different type
   * from the app.tagsearch.ui TagSearchViewModel held in sharedViewModel.
   */
  val viewModel: TagSearchResultUserViewModel by activityViewModels()

  val sharedViewModel: TagSearchViewModel by activityViewModels()

  /**
   * Created once per fragment rather than once per view, so its properties persist across
   * onDestroyView and are attached to each new list.
   */
  val controller = TagSearchResultUserController()

  fun initRecyclerView() {
    requireView()
      .findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
      .apply {
        layoutManager = LinearLayoutManager(activity)
        overScrollMode = View.OVER_SCROLL_NEVER
        itemAnimator = null

        // Seeds the controller with the users already held. Each assignment here requests a build
        // through the controller's setters.
        controller.users = viewModel.tags.value
        controller.clickItem = TagSelectCallback(this@TagSearchResultUserFragment)

        setController(controller)
        // The explicit build after setController shows the seeded users.
        controller.requestModelBuild()

        addOnScrollListener(LoadMoreScrollListener(this@TagSearchResultUserFragment))
      }
    viewModel.state.observe(viewLifecycleOwner, UserLoadStateObserver(this))
    viewModel.tags.observe(viewLifecycleOwner, TagUsersResultObserver(this))
    viewModel.errorMessage.observe(viewLifecycleOwner, UserErrorToastObserver(this))
    // Title visibility and scroll-to-top follow the shared model's firstLoad and tabRoute, so they
    // react to state set elsewhere in the activity.
    sharedViewModel.firstLoad.observe(viewLifecycleOwner, ShowTitleObserver(this))

    viewModel.hasMore.observe(viewLifecycleOwner, HasMoreObserver(this))
    sharedViewModel.tabRoute.observe(viewLifecycleOwner, ScrollToTopObserver(this))
    requireView()
      .findViewById<NetWorkErrorView>(ViewIds.errorContainer)
      .setTryAgain(LoadMoreClickCallback(this))
  }

  // fragment layout resource
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? = inflater.inflate(2131493089, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
    // Safe calls skip cleanup when there is no view or list. The controller itself stays with the
    // fragment.
    view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)?.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Set before initRecyclerView registers the scroll listener and the retry callback.
    viewModel.requestFunction = FetchTagUsersCoroutine(this, null)
    initRecyclerView()
  }

  companion object {
  }
}
