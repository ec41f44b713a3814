/*
 * Runs the hashtag search screen: an Epoxy list driven by a HashTagSearchListController, fed by a
 * fragment-scoped search view model and a view model shared with the host activity. Keyword
 * changes on the shared view model go to SearchTextObserver, which starts a search. Results go to
 * HashTagSearchResultObserver, which fills the controller. Scroll state changes go to
 * SearchResultScrollListener, which asks for more results. A tag picked in the list, or one
 * created through the search view model, is written to the shared selectedTagLiveData.
 */
package app.publish.hashtag.add.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.publish.hashtag.add.HashTagAddViewModel
import app.publish.hashtag.search.HashTagSearchViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.publish.hashtag.search.HashTagSearchListController

@Route(path = "/app/publish/hash_tag_add/search")
class HashTagAddSearchFragment : Fragment() {
  /**
   * Scoped to this fragment, while hashTagViewModel is shared with the activity; both are public
   * because the observers and the scroll listener read them.
   */
  val viewModel: HashTagSearchViewModel by viewModels()
  val hashTagViewModel: HashTagAddViewModel by activityViewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.fragment_hash_tags_add_search_new, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val controller = HashTagSearchListController {
      hashTagViewModel.selectedTagLiveData.value = it
    }
    controller.createClickListener = {
      viewModel.createHashTag()
    }
    hashTagViewModel.searchKeyword.observe(viewLifecycleOwner, SearchTextObserver(this))
    requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).setController(controller)
    // The scroll listener gets this same instance and reads its visible positions, so the list's
    // layout manager must stay this one.
    val layoutManager = LinearLayoutManager(context)
    requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).layoutManager = layoutManager
    viewModel.onCreateTopicSuccess = {
      hashTagViewModel.selectedTagLiveData.value = it
    }
    viewModel.searchResults.observe(viewLifecycleOwner, HashTagSearchResultObserver(this, controller))
    requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).addOnScrollListener(SearchResultScrollListener(this, layoutManager))
  }

  companion object {

  }
}
