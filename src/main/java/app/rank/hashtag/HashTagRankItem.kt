/*
 * Epoxy list model for one hashtag ranking row: the holder finds the rank card view once in
 * bindView, and bind then passes the ranking and its position to that card.
 */
package app.rank.hashtag

import android.view.View
import com.zensarel.hlg.R
import com.zensarel.hlg.model.discovery.HashTagRanking
import com.zensarel.hlg.ui.components.discovery.HashTagRankCard
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

// 话题排行榜列表项
abstract class HashTagRankItem : EpoxyModelWithHolder<HashTagRankItem.HashTagRankViewHolder>() {

    var ranking: HashTagRanking? = null
    var rankPosition: Int? = null

    override fun bind(holder: HashTagRankViewHolder) {
        // While ranking is null nothing is passed, so the card is left untouched; rankPosition may
        // still be null when passed.
        ranking?.let { holder.rankCard.bind(it, rankPosition) }
    }

    class HashTagRankViewHolder : EpoxyHolder() {
        lateinit var rankCard: HashTagRankCard

        override fun bindView(itemView: View) {
            rankCard = itemView.findViewById(R.id.rankCard)
        }
    }
}
