/*
 * Rebuilds the search history chips each time the observed history changes. A null value is
 * ignored and an empty sticker list hides the history section; otherwise the section is shown, the
 * flow layout emptied and one single-line, ellipsized text chip added per sticker, with its icon
 * loaded by Glide into TagIconTarget and a click handler built from the sticker. Finally the
 * history is saved back through TagStickerTracker. Every view lookup goes through requireView, so
 * the fragment's view must exist whenever this runs.
 */
package app.tagsearch.recommend

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.tagsearch.TagSearchHistory
import com.zensarel.hlg.ui.components.discovery.HlgFlowLayout
import app.tagsearch.recommend.TagSearchRecommendFragment
import app.media.TagStickerTracker
import common.util.display.DensityUtils

class TagSearchHistoryObserver(val fragment: TagSearchRecommendFragment) :
    Observer<TagSearchHistory> {
    override fun onChanged(history: TagSearchHistory?) {
        history?.let {
            if (it.stickers.isEmpty()) {
                fragment.requireView().findViewById<LinearLayout>(R.id.historyLayout)
                    .visibility = View.GONE
                return
            }
            // The section may have been hidden by an earlier empty emission, so it is shown again
            // before chips are added.
            if (fragment.requireView().findViewById<LinearLayout>(R.id.historyLayout)
                    .visibility == View.GONE
            ) {
                fragment.requireView().findViewById<LinearLayout>(R.id.historyLayout).visibility =
                    View.VISIBLE
            }
            // Existing chips are removed first; otherwise each emission would append a second copy
            // of the whole list.
            fragment.requireView().findViewById<HlgFlowLayout>(R.id.flowLayout).removeAllViews()
            // toList makes a new list, so chips are built by index over a fixed snapshot of the
            // stickers.
            val list = it.stickers.toList()
            for (i in 0 until list.size) {
                val textView = AppCompatTextView(fragment.requireContext())
                textView.text = list[i].name.trim()
                textView.compoundDrawablePadding = DensityUtils.dpToPx(textView.context, 4)
                textView.textSize = 14f
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setBackgroundResource(R.drawable.rounded_corner_background_f6f7f8)
                // Padding is left 8, top 7, right 7 and bottom 8 dp, each converted to pixels by
                // DensityUtils.
                textView.setPadding(
                    DensityUtils.dpToPx(textView.context, 8), DensityUtils.dpToPx(textView.context, 7),
                    DensityUtils.dpToPx(textView.context, 7), DensityUtils.dpToPx(textView.context, 8)
                )
                textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_4b4b4d))
                textView.setOnClickListener(TagStickerClickListener(list[i], TagHistoryObserver(fragment)))
                // The icon URL is null when the sticker has no imageInfo, and that null is passed
                // to Glide as the model.
                Glide.with(textView).asDrawable().load(list[i].imageInfo?.url)
                    .into(TagIconTarget(textView, textView))
                fragment.requireView().findViewById<HlgFlowLayout>(R.id.flowLayout).addView(
                    textView, ViewGroup.MarginLayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Chips are spaced 12 dp from the row above and from the next chip on the
                        // right.
                        topMargin = DensityUtils.dpToPx(textView.context, 12)
                        rightMargin = DensityUtils.dpToPx(textView.context, 12)
                    }
                )
            }
            // A new TagSearchHistory wrapping the same stickers is saved after the chips are
            // built, on every non-empty emission.
            TagStickerTracker.saveHistory(TagSearchHistory(it.stickers))
        }
    }
}
