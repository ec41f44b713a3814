/*
 * Turns a submitted query into a new tag through CreateTagUtil; the fragment must be attached.
 */
package app.tagsearch.all

import app.tagsearch.ui.CreateTagUtil

class SearchQueryListener(
    private val fragment: TagSearchResultAllFragment
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        CreateTagUtil().createTag(fragment.requireContext(), fragment.requireActivity(), query)
    }
}
