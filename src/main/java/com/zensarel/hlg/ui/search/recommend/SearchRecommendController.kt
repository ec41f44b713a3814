/*
 * Turns a list of recommended search strings into Epoxy rows, one per string, each passing clicks
 * to the constructor's callback; assigning recommendList schedules a rebuild.
 */
package com.zensarel.hlg.ui.search.recommend

import com.airbnb.epoxy.EpoxyController
import app.search.recommend.RecommendItemModel_

class SearchRecommendController(private val clickListener: ((String) -> Unit)) : EpoxyController() {

    var recommendList: List<String>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // A null list builds no rows, and ids are list positions, so repeated strings never share
        // an id.
        recommendList?.forEachIndexed { index, s ->
            add(
                RecommendItemModel_()
                    .clickListener(clickListener)
                    .recommend(s)
                    .id(index)
            )
        }
    }
}
