package com.zensarel.hlg.ui.components.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import app.hashtag.ranking.HashTagClickListener
import com.zensarel.hlg.model.discovery.HashTagRanking
import org.jetbrains.anko.dip

/** One row of the hashtag ranking: place (1-based), cover, name and heat; a tap opens the hashtag. */
class HashTagRankCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hash_tag_rank_card, this, true)
    }

    /** [position] is the 0-based list index; a null position leaves the place empty. */
    fun bind(ranking: HashTagRanking, position: Int?) {
        findViewById<AppCompatTextView>(R.id.rankNumber).text = position?.let { (it + 1).toString() } ?: ""
        val cover = findViewById<AppCompatImageView>(R.id.rankCover)
        Glide.with(cover)
            .load(ranking.hashTag.avatar?.url)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(context.dip(8))))
            .into(cover)
        findViewById<AppCompatTextView>(R.id.rankName).text = ranking.hashTag.name
        // The ranking's own heat wins over the hashtag's.
        findViewById<AppCompatTextView>(R.id.rankHeat).text = ranking.heat ?: ranking.hashTag.heat
        setOnClickListener(HashTagClickListener(ranking, position))
    }
}
