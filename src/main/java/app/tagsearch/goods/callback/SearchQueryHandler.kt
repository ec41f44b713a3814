/*
 * Handles a search query string by passing it, with the fragment's context and activity, to
 * CreateTagUtil.createTag.
 */
package app.tagsearch.goods.callback

import app.tagsearch.ui.CreateTagUtil
import app.tagsearch.goods.TagSearchResultGoodsFragment

class SearchQueryHandler(private val fragment: TagSearchResultGoodsFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        CreateTagUtil().createTag(fragment.requireContext(), fragment.requireActivity(), it)
    }
}
