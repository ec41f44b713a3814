package app.rank.hashtag

import android.view.View
import com.zensarel.hlg.R
import com.zensarel.hlg.model.discovery.HashTagRanking
import com.zensarel.hlg.ui.components.discovery.HashTagRankCard
import e.a.a.B
import e.a.a.H

// 话题排行榜列表项
abstract class HashTagRankItem : H<HashTagRankItem.HashTagRankViewHolder>() {

    var ranking: HashTagRanking? = null
    var rankPosition: Int? = null

    /**
     * When ranking is null the card is not rebound, so it keeps whatever it last showed.
     * rankPosition may be null.
     */
    override fun a(holder: HashTagRankViewHolder) {
        ranking?.let { holder.rankCard.bind(it, rankPosition) }
    }

    class HashTagRankViewHolder : B() {
        lateinit var rankCard: HashTagRankCard

        /**
         * The item layout must contain R.id.rankCard, or this assignment fails.
         */
        override fun a(itemView: View) {
            rankCard = itemView.findViewById(R.id.rankCard)
        }
    }
}
