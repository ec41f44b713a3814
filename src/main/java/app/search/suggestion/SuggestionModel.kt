/*
 * Epoxy row model that shows a suggestion's text with its matched ranges colored and sends row
 * clicks to clickListener; the holder finds the name view once in bindView, and bind rebuilds the
 * styled text on every bind.
 */
package app.search.suggestion

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.search.Suggestion

abstract class SuggestionModel : EpoxyModelWithHolder<SuggestionModel.SuggestionHolder>() {
  /**
   * Both lateinit fields must be set before bind runs, or it throws.
   */
  lateinit var suggestion: Suggestion

  lateinit var clickListener: (Suggestion) -> Unit
  @SuppressLint("SetTextI18n")
  override fun bind(holder: SuggestionHolder) {
    super.bind(holder)
    val text = suggestion.text
    val builder = SpannableString(text)
    for (index in suggestion.indexes) {
      val colorSpan = ForegroundColorSpan(
        ContextCompat.getColor(
          holder.suggestionName.context,
          // color resource used to highlight the matched characters
          2131099724
        )
      )
      // Each index range includes its end, so end + 1 gives the exclusive span end; for example,
      // start 0 and end 2 color the first three characters.
      builder.setSpan(colorSpan, index.start, index.end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    holder.suggestionName.text = builder
    holder.suggestionName.setOnClickListener{
      clickListener.invoke(suggestion)
    }
  }

  class SuggestionHolder : EpoxyHolder() {
    lateinit var suggestionName: AppCompatTextView
    override fun bindView(itemView: View) {
      suggestionName = itemView.findViewById(R.id.name)
    }

  }

}
