/*
 * Epoxy model for one sub-group hash tag row showing the name, a selection marker, heat and member
 * counts, and a rounded avatar. bind colors the highlighted ranges of the name, toggles the
 * marker, sets the click listener and starts a Glide load of the avatar. hashTag and clickListener
 * are lateinit and must be set before bind.
 */
package app.hashtag.recommend.subgroup

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.HashTagIndex
import com.velbeno.gifshow.album.R
import common.util.display.DensityUtils

abstract class HashTagSubGroupItemModel : EpoxyModelWithHolder<HashTagSubGroupItemModel.HashTagItemHolder>() {
    lateinit var hashTag: HashTag
    lateinit var clickListener: (HashTag) -> Unit
    var selected = false
    /**
     * Character ranges of the name to color; null means none. Each start and end must lie within
     * the name, since setSpan throws on an out-of-range span.
     */
    var highlights: List<HashTagIndex>? = null

    class HashTagItemHolder : EpoxyHolder() {
        lateinit var selectTag: View
        lateinit var hashTagName: AppCompatTextView
        lateinit var hashTagAvatar: AppCompatImageView
        lateinit var heatAndMember: AppCompatTextView
        lateinit var container: LinearLayout
        override fun bindView(itemView: View) {
            selectTag = itemView.findViewById(R.id.selectTag);
            hashTagName = itemView.findViewById(R.id.hashTagName);
            container = itemView.findViewById(R.id.container);
            heatAndMember = itemView.findViewById(R.id.heatAndMember)
            hashTagAvatar = itemView.findViewById(R.id.hashTagAvatar)
        }
    }

    /**
     * Needed because the heatAndMember text is built by string interpolation.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(holder: HashTagItemHolder) {
        super.bind(holder)
        val spannableString = SpannableString(hashTag.name)
        highlights?.forEach {
            // The end is exclusive, so a highlight with start 0 and end 3 colors the first three
            // characters.
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        holder.hashTagName.context,
                        2131099724
                    )
                ),
                it.start,
                it.end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        holder.hashTagName.text = spannableString
        if (selected) {
            holder.selectTag.visibility = View.VISIBLE
        } else {
            holder.selectTag.visibility = View.GONE
        }
        // Set on every bind so a recycled row reports this model's tag.
        holder.container.setOnClickListener(HashTagItemClickListener(this))
        // For heat 120 and memberCount 8 this shows "120 · 8".
        holder.heatAndMember.text = "${hashTag.heat} · ${hashTag.memberCount}"
        // A single pixel radius converted from 8 dp, shared by the placeholder shape and the
        // RoundedCorners transform so both have matching corners.
        val radius: Int =
            DensityUtils.dpToPxFloat(
                holder.hashTagAvatar.context,
                8f
            )
        // Glide.with(view) ties the load to the view, and into on a recycled view replaces its
        // earlier request; CenterCrop runs before RoundedCorners, so the cropped image is what
        // gets rounded.
        Glide.with(holder.hashTagAvatar)
            .load(hashTag.avatar?.url)
            .placeholder(
                GradientDrawable().apply {
                    setColor(
                        ContextCompat.getColor(
                            holder.hashTagAvatar.context,
                            2131100094
                        )
                    )
                    cornerRadius = radius.toFloat()
                }
            )
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(radius)
                )
            )
            .into(holder.hashTagAvatar)
    }
}
