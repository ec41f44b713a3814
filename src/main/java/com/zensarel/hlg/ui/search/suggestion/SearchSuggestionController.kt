/*
 * Builds one Epoxy suggestion row per Suggestion, giving each row a callback for row clicks and a
 * separate one for arrow clicks; setting list schedules a rebuild that replaces all rows.
 */
package com.zensarel.hlg.ui.search.suggestion

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.search.Suggestion
import search.suggestion.SuggestionItemModel_

class SearchSuggestionController(
    private val clickListener: ((Suggestion) -> Unit),
    private val clickArrowListener: ((Suggestion) -> Unit)
) : EpoxyController() {

    var list: List<Suggestion>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // A null list yields no rows, and ids come from positions rather than from the suggestion
        // content.
        list?.forEachIndexed { index, suggestion ->
            add(
                SuggestionItemModel_()
                    .clickListener(clickListener)
                    .clickArrowListener(clickArrowListener)
                    .id(index)
                    .suggestion(suggestion)
            )
        }
    }
}
