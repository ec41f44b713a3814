/*
 * Turns a submitted query into a new tag by passing it, with the fragment's context and activity,
 * to a new CreateTagUtil.
 */
package app.tagsearch.brand

import app.tagsearch.ui.CreateTagUtil
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class SearchQueryHandler(private val fragment: TagSearchResultBrandFragment) : (String) -> Unit {
    override fun invoke(query: String) {
        CreateTagUtil().createTag(fragment.requireContext(), fragment.requireActivity(), query)
    }
}
