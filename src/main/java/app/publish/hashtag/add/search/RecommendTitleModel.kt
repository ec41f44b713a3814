/*
 * Epoxy model for a title row with a divider line. bind shows or hides the line from lineHidden,
 * and sets the text to one of two string resources chosen by selected.
 */
package app.publish.hashtag.add.search

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_recommend_title)
abstract class RecommendTitleModel : EpoxyModelWithHolder<RecommendTitleModel.Holder>() {
  @EpoxyAttribute
  var selected: Boolean = false
  @EpoxyAttribute
  var lineHidden: Boolean = false
  override fun bind(holder: Holder) {
    // Both branches set visibility explicitly because Epoxy reuses holders, so a line hidden for
    // one model would otherwise stay hidden for the next.
    if (lineHidden) {
      holder.line.isGone = true
    } else {
      holder.line.isVisible = true
    }
    if (selected) {
      holder.textView.text = holder.textView.context.getString(R.string.current_selected_hash_tag)
    } else {
      holder.textView.text = holder.textView.context.getString(R.string.recommend_hash_tags)
    }
  }

  class Holder : EpoxyHolder() {
    lateinit var textView: AppCompatTextView
    lateinit var line: View
    override fun bindView(itemView: View) {
      textView = itemView.findViewById(R.id.hashtag_recommend_title)
      line = itemView.findViewById(R.id.recommend_line)
    }
  }
}
