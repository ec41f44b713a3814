/*
 * Renders the tag-sticker history as clickable text chips in a flow layout, then stores the same
 * stickers back through TagStickerTracker. An empty list hides the history section. Each chip's
 * icon is loaded by Glide into a DrawableTextViewTarget, so the text appears first and the icon
 * follows.
 */
package app.tagsearch.recommend

import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.R
import app.media.TagStickerTracker
import com.bumptech.glide.Glide
import com.zensarel.hlg.model.tagsearch.TagSearchHistory
import com.zensarel.hlg.ui.components.discovery.HlgFlowLayout
import common.util.display.DensityUtils

class TagHistoryObserver(val fragment: TagSearchRecommendFragment) : Observer<TagSearchHistory?> {
    override fun  onChanged(t: TagSearchHistory?) {
        // Null is ignored, so the section keeps whatever it showed before.
        if (t != null) {
            if (t.stickers.isEmpty()) {
                fragment.requireView().findViewById<LinearLayout>(R.id.historyLayout).visibility = GONE
            } else {
                // Only a GONE section is made visible; an INVISIBLE one stays as it is.
                if (fragment.requireView().findViewById<LinearLayout>(R.id.historyLayout).visibility == GONE) {
                    fragment.requireView().findViewById<LinearLayout>(R.id.historyLayout).visibility = VISIBLE
                }
                // Clearing first makes each change rebuild the chips instead of appending
                // duplicates.
                fragment.requireView().findViewById<HlgFlowLayout>(R.id.flowLayout).removeAllViews()
                val l = t.stickers.toList()
                val size = l.size - 1
                // size is the last index: for three stickers the loop runs i = 0, 1, 2, adding
                // chips in the list's order.
                for (i in 0..size) {
                    val tagSticker= l[i]
                    val textView = AppCompatTextView(fragment.requireContext())
                    textView.text = tagSticker.name.trim()
                    textView.compoundDrawablePadding = DensityUtils.dpToPx(textView.context, 4)
                    textView.textSize = 14f
                    textView.maxLines = 1
                    textView.ellipsize = TextUtils.TruncateAt.END
                    textView.setBackgroundResource(R.drawable.bg_tag_search_recommend_history)
                    // Padding order is left, top, right, bottom, which gives 8, 7, 7 and 8 dp.
                    textView.setPadding(
                        DensityUtils.dpToPx(textView.context, 8),
                        DensityUtils.dpToPx(textView.context, 7),
                        DensityUtils.dpToPx(textView.context, 7),
                        DensityUtils.dpToPx(textView.context, 8)
                    )
                    textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_343434))
                    textView.setOnClickListener(TagStickerClickListener(tagSticker, this@TagHistoryObserver))
                    // The icon is set later, and only if the target's onResourceReady runs.
                    Glide.with(textView).asDrawable().load(tagSticker.imageInfo?.url).into(DrawableTextViewTarget(textView, textView))

                    val flowLayout = fragment.requireView().findViewById<HlgFlowLayout>(R.id.flowLayout)
                    val lp = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    // Only the top and right margins are set, 12 dp each, spacing each chip from
                    // the row above and from the next chip.
                    lp.topMargin = DensityUtils.dpToPx(textView.context, 12)
                    lp.rightMargin = DensityUtils.dpToPx(textView.context, 12)
                    flowLayout.addView(textView, lp)
                }
                val tagSearchHistory =
                    TagSearchHistory(t.stickers)
                // Writes a new TagSearchHistory holding the same stickers back to
                // TagStickerTracker.
                TagStickerTracker.saveHistory(tagSearchHistory)
            }
        }
    }
}
