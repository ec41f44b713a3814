/*
 * Turns a list of discovery sections into Epoxy rows. Each type 1 section becomes one author
 * ranking row, each type 2 section becomes a title row followed by one rank row per hashtag, and
 * sections of any other type add nothing. A "more" row always closes the list.
 */
package com.zensarel.hlg.ui.discovery

import androidx.lifecycle.LifecycleOwner
import app.explore.hashtag.AuthorRankingModel_
import app.explore.hashtag.MoreModel_
import app.explore.hashtag.RankModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.model.discovery.Discovery

class DiscoveryListController(
    private val lifecycleOwner: LifecycleOwner,
    private val changeCoverCallback: (String, AuthorRanking, (String) -> Unit) -> Unit
) : TypedEpoxyController<List<Discovery>>() {
    override fun buildModels(data: List<Discovery>) {
        if (data.isNotEmpty()) {
            data.forEach { item ->
                when (item.type) {
                    1 -> {
                        // The id is the type number, so two type 1 sections would get the same id;
                        // authorRankings!! throws if a type 1 section has no rankings.
                        AuthorRankingModel_().id(item.type).also {
                            it.authors(item.authorRankings!!)
                            it.changeCoverCallback(changeCoverCallback)
                            it.lifecycleOwner(lifecycleOwner)
                        }.addTo(this)
                    }

                    2 -> {
                        // A type 2 section with null hashtag rankings adds no rows, not even the
                        // title.
                        item.hashTagRankings?.also { items ->
                            RankModel_().also {
                                it.header(true)
                                it.id("rankTitle")
                            }.addTo(this)

                            items.forEachIndexed { index, rank ->
                                RankModel_().also {
                                    it.ranking(rank)
                                    it.rank(index)
                                    // The id comes from the hashtag name, so two rankings with the
                                    // same name would get the same id.
                                    it.id("rank${rank.hashTag.name}")
                                    // Only the final row is flagged: with 3 rankings, indexes 0
                                    // and 1 give false and index 2 gives true.
                                    it.last(index == item.hashTagRankings!!.size - 1)
                                }.addTo(this)
                            }
                        }

                    }
                }
            }
        }
        // This row is added even when data is empty, so the list is never empty.
        MoreModel_().also {
            it.id("more")
        }.addTo(this)
    }
}
