/*
 * Creates a tag from the query text, using the fragment's context and host activity.
 */
package app.tagsearch.location

import app.tagsearch.ui.CreateTagUtil

class LocationQueryHandler(val fragment: TagSearchResultLocationFragment) : Function1<String, Unit> {
    override fun invoke(query: String) {
       CreateTagUtil().createTag(fragment.requireContext(),fragment.requireActivity(),query)
    }
}
