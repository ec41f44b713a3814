/*
 * Shows suggestions for the search key held in the activity-scoped ResultViewModel. A searchKey
 * change goes through SearchKeyObserver to SearchSuggestionViewModel, whose suggestions feed
 * SuggestionListObserver, which fills the Epoxy controller and sets the list's visibility. Tapping
 * a suggestion starts a new search session and logs events. Tapping its arrow writes the
 * suggestion text back into searchKey, which starts the cycle again.
 */
package search.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.core.R
import app.event.EventTracker
import app.search.suggestion.SuggestionListObserver
import e.F.a.g.search.ResultViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.search.suggestion.SearchSuggestionController
import java.util.UUID

@Route(path = "/app/search/result/suggestion")
class SearchSuggestionFragment : Fragment() {
    /**
     * Scoped to the host activity, so searchKey, queryName and searchSessionId are shared with
     * anything else using that activity's ResultViewModel.
     */
    val searchViewModel: ResultViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its suggestions last only as long as the fragment.
     */
    val suggestionViewModel: SearchSuggestionViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131493106, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = SearchSuggestionController(
            clickListener = { on ->
                val sst = UUID.randomUUID().toString()
                searchViewModel.searchSessionId.value = sst
                searchViewModel.queryName.value = on.text
                val extra = Bundle()
                extra.putString("sug_name", on.text)
                extra.putString("query_name", searchViewModel.searchKey.value) //原始查询
                EventTracker.trackEvent("CLICK_SUG_LIST", "2550088", extra)
                val extra2 = Bundle()
                extra2.putString("query", on.text)
                extra2.putString("search_area", "sug")
                extra2.putString("search_session_id", searchViewModel.searchSessionId.value)
                EventTracker.trackEvent("SEARCH_REQUEST", "2129482", extra2)
            },
            clickArrowListener = { on ->
                if (on.text != searchViewModel.searchKey.value) {
                    // The equality check matters because setting LiveData notifies observers even
                    // when the value is unchanged, which would refetch identical suggestions.
                    searchViewModel.searchKey.value = on.text
                }
            }
        )
        searchViewModel.searchKey.observe(
            viewLifecycleOwner,
            SearchKeyObserver(this)
        )
        requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).setController(controller)
        val manager = LinearLayoutManager(context)
        requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).layoutManager = manager
        suggestionViewModel.suggestions.observe(
            viewLifecycleOwner,
            SuggestionListObserver(this, controller)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
