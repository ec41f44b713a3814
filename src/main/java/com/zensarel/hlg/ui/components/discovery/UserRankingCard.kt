/*
 * Shows one ranked author as a card. It inflates its own layout and fills the cover, avatar, name,
 * digg text, rank number and tag labels from an AuthorRanking. Clicks on the card and on the
 * change-cover icon go to listeners built from that same ranking. Tag labels go into an
 * HlgFlowLayout, so they carry MarginLayoutParams. showHashTagPicker finds the hosting
 * FragmentActivity through the context chain, then reuses or adds a tagged CoverChooseFragment
 * that passes the chosen String to the caller.
 */
package com.zensarel.hlg.ui.components.discovery

import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.components.ImageLabel
import com.zensarel.hlg.ui.discovery.CoverChooseFragment
import app.hashtag.ranking.AuthorProfileClickListener
import app.hashtag.ranking.UserRankingClickListener
import common.ui.dimension.dip

class UserRankingCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var changeCoverCallback: ((String, AuthorRanking, ((String) -> Unit)) -> Unit)? = null

    init {
        // The inflated layout is attached to this card, so each findViewById below searches the
        // card's own children.
        LayoutInflater.from(context).inflate(R.layout.discovery_include_hot_user, this, true)
        minimumHeight = context.dip(143)
    }

    fun setChangeCoverVisible(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.changeCover).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Can be called again on the same card with another ranking, since images, texts and both
     * click listeners are set anew each time.
     */
    fun setAuthorRanking(authorRanking: AuthorRanking) {
        // The cover is center-cropped with 12dp corners, and optionalTransform gives animated WebP
        // results the same crop and corners.
        Glide.with(findViewById<AppCompatImageView>(R.id.rankingCover))
            .load(authorRanking.cover.url)
            .apply(
                RequestOptions().transform(
                    CenterCrop(), RoundedCorners(context.dip(12))
                )
            )
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(), RoundedCorners(context.dip(12))
                    )
                )
            )
            .into(findViewById<AppCompatImageView>(R.id.rankingCover))
        findViewById<AppCompatTextView>(R.id.userName).text = authorRanking.user.nickName
        findViewById<AppCompatTextView>(R.id.digg).text = authorRanking.digg
        findViewById<AppCompatImageView>(R.id.changeCover).setOnClickListener(
            UserRankingClickListener(this, authorRanking)
        )
        Glide.with(findViewById<AppCompatImageView>(R.id.userAvatar))
            .load(authorRanking.user.avatar.url)
            .apply(RequestOptions().transform(CenterCrop(), CircleCrop()))
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(MultiTransformation(CenterCrop(), CircleCrop()))
            )
            .into(findViewById<AppCompatImageView>(R.id.userAvatar))
        setOnClickListener(AuthorProfileClickListener(authorRanking))
        // Clearing first stops labels from an earlier binding from piling up. A ranking with no
        // tags leaves the row empty, and one with three or more shows only the first two.
        findViewById<HlgFlowLayout>(R.id.tagFlow).removeAllViews()
        if (authorRanking.tags.size == 1) {
            findViewById<HlgFlowLayout>(R.id.tagFlow).addView(createTagLabel(authorRanking.tags[0]))
        } else if (authorRanking.tags.size >= 2) {
            findViewById<HlgFlowLayout>(R.id.tagFlow).addView(createTagLabel(authorRanking.tags[0]))
            findViewById<HlgFlowLayout>(R.id.tagFlow).addView(createTagLabel(authorRanking.tags[1]))
        }
    }

    fun setNumber(number: Int) {
        findViewById<AppCompatTextView>(R.id.number).text = number.toString()
    }

    private fun createTagLabel(tag: String): AppCompatTextView {
        // The label is returned as an AppCompatTextView, so ImageLabel must be one. The
        // MarginLayoutParams are required because HlgFlowLayout casts every child's params to that
        // type.
        val textView = ImageLabel(this.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextColor(ContextCompat.getColor(context, R.color.white_100))
            textSize = 12f
            // A single line ending in an ellipsis stops a long tag from making the label taller.
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
            text = tag
        }
        return textView
    }

    fun showHashTagPicker(onTagSelected: (String) -> Unit) {
        // Returns without calling onTagSelected when no FragmentActivity is found in the context
        // chain.
        val activity = context.findFragmentActivity() ?: return
        val f = activity.supportFragmentManager.findFragmentByTag("HASH_TAG_REQUEST")
        // An existing picker is reused: it is handed the new callback and refreshed instead of
        // being added again.
        if (f is CoverChooseFragment) {
            f.apply {
                setCoverCallback(onTagSelected)
                refresh()
            }
        } else {
            val fragment = CoverChooseFragment().apply {
                setCoverCallback(onTagSelected)
            }
            val transaction = activity.supportFragmentManager.beginTransaction()
            // The fragment is added without a container, under the tag the lookup above uses.
            // commit is asynchronous, so findFragmentByTag finds it only after the transaction has
            // run.
            transaction.add(fragment, "HASH_TAG_REQUEST")
            transaction.commit()
        }
    }

    private fun Context.findFragmentActivity(): FragmentActivity? {
        // FragmentActivity is tested first because it is itself a ContextWrapper. Other wrappers
        // are unwrapped through baseContext until an activity or a non-wrapper context ends the
        // search.
        return when (this) {
            is FragmentActivity -> this
            is ContextWrapper -> baseContext.findFragmentActivity()
            else -> null
        }
    }
}
