/*
 * Epoxy model for one suggestion row. bind colors the matched character ranges in the text and
 * wires the text and arrow button to ItemClickListener and ArrowClickListener, which call back
 * into this model's listener fields.
 */
package search.suggestion

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.client.core.R
import com.zensarel.hlg.model.search.Suggestion
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * suggestion and both listeners are lateinit and must be assigned before bind(holder) binds, or
 * access throws UninitializedPropertyAccessException.
 */
abstract class SuggestionItemModel : EpoxyModelWithHolder<SuggestionItemModel.ViewHolder>() {
    /**
     * Caches the row's name view and arrow button once per view, so bind does no view lookups.
     */
    class ViewHolder : EpoxyHolder() {
        lateinit var suggestionName: AppCompatTextView
        lateinit var aivArrow: ImageButton
        override fun bindView(itemView: View) {
            this.suggestionName = itemView.findViewById(R.id.name)
            this.aivArrow = itemView.findViewById(R.id.aiv_arrow)
        }
    }

    lateinit var suggestion: Suggestion
    lateinit var clickListener: (Suggestion) -> Unit
    lateinit var clickArrowListener: (Suggestion) -> Unit

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val spannableName = SpannableString(suggestion.text)
        // Each index is read with an inclusive end, hence end + 1 for the exclusive span end:
        // start 2 and end 4 color characters 2, 3 and 4.
        suggestion.indexes.forEach {
            val color = ContextCompat.getColor(holder.suggestionName.context, 2131099724)
            spannableName.setSpan(
                ForegroundColorSpan(color),
                it.start,
                it.end + 1,
                SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        holder.suggestionName.text = spannableName
        // New listeners are set on each bind, so a recycled view calls back with this model's
        // suggestion.
        holder.suggestionName.setOnClickListener(ItemClickListener(this))
        holder.aivArrow.setOnClickListener(ArrowClickListener(this))
    }
}
