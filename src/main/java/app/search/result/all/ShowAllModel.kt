/*
 * Shows one line of text at the end of a shortened search section. The text set on the model is
 * written into the holder's single text view on each bind. Equality includes the text, so Epoxy
 * rebinds the row only when the text changes.
 */
package app.search.result.all

import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * The last row of a shortened search result section (the "all users" / "all hashtags" text).
 */
class ShowAllModel : EpoxyModelWithHolder<ShowAllModel.ShowAllHolder>() {
    private var text: String = ""

    fun text(text: String) = apply { onMutation(); this.text = text }

    override fun id(key: CharSequence?): ShowAllModel = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.search_show_all_model

    override fun createNewHolder(parent: ViewParent) = ShowAllHolder()

    override fun bind(holder: ShowAllHolder) {
        holder.showAll.text = text
    }

    override fun equals(other: Any?) = other is ShowAllModel && super.equals(other) && text == other.text

    /**
     * Combines the same fields that equals compares, so equal models hash alike.
     */
    override fun hashCode() = 31 * super.hashCode() + text.hashCode()

    class ShowAllHolder : EpoxyHolder() {
        lateinit var showAll: AppCompatTextView

        override fun bindView(itemView: View) {
            // This lookup runs once for each inflated row, not on every bind.
            showAll = itemView.findViewById(R.id.showAllText)
        }
    }
}
