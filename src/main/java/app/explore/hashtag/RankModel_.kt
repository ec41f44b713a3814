package app.explore.hashtag

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.discovery.HashTagRanking
import com.zensarel.hlg.ui.components.discovery.HashTagRankCard

/** A row of the explore hashtag ranking; the header row shows only the ranking title. */
class RankModel_ : EpoxyModel<View>() {
    private var header = false
    private var ranking: HashTagRanking? = null
    private var rank = 0
    private var last = false

    fun header(header: Boolean) = apply { this.header = header }
    fun ranking(ranking: HashTagRanking) = apply { this.ranking = ranking }
    fun rank(rank: Int) = apply { this.rank = rank }
    fun last(last: Boolean) = apply { this.last = last }

    override fun id(id: CharSequence?): RankModel_ = apply { super.id(id) }

    override fun getDefaultLayout() = if (header) R.layout.more_title_model else R.layout.hash_tag_rank_item

    override fun bind(view: View) {
        ranking?.let { view.findViewById<HashTagRankCard>(R.id.rankCard)?.bind(it, rank) }
        // The header's "More" opens the full ranking, as the list's last row does.
        if (header) view.findViewById<View>(R.id.more)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { ARouter.getInstance().build("/app/rank/hashtag").navigation() }
        }
    }
}
