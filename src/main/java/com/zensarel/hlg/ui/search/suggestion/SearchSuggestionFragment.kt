/*
 * Shows search suggestions in a vertical list. In onViewCreated, one Epoxy controller with a
 * selection listener is bound to the list. b() of the activity-shared view model is observed
 * through a query observer, and b() of the fragment's own view model feeds a list observer that
 * holds the controller. Every observer is tied to the view lifecycle.
 */
package com.zensarel.hlg.ui.search.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.flutter.channel.ViewIds
import app.search.result.SearchViewModel
import app.search.suggestion.SearchSuggestionViewModel
import app.search.suggestion.SuggestionListObserver
import app.search.suggestion.SuggestionQueryObserver
import app.search.suggestion.SuggestionSelectListener
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R

@Route(path = "/app/search/result/suggestion")
class SearchSuggestionFragment : Fragment() {

    companion object

    /**
     * Activity-scoped, so it is shared with the other fragments in the search activity.
     */
    private val viewModel: SearchViewModel by activityViewModels()
    /**
     * Fragment-scoped, so it is kept across view recreation while the fragment lives.
     */
    private val suggestionViewModel: SearchSuggestionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_search_suggestion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One controller per view, used both for setController and by the list observer.
        val controller=SearchSuggestionController(clickListener = SuggestionSelectListener(this))
        // Registered with viewLifecycleOwner, so it stops once the view is destroyed.
        viewModel.b().observe(viewLifecycleOwner, SuggestionQueryObserver(this))
        view.findViewById<EpoxyRecyclerView>(ViewIds.searchList).setController(controller)
        val lm = LinearLayoutManager(context)
        view.findViewById<EpoxyRecyclerView>(ViewIds.searchList).layoutManager = lm
        // It receives the controller bound above, so suggestion lists that arrive here show up in
        // this RecyclerView.
        suggestionViewModel.b().observe(viewLifecycleOwner, SuggestionListObserver(this, controller))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
