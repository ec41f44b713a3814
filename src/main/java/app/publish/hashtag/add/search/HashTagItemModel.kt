/*
 * Epoxy model for one hashtag row. bind shows hashTagName and makes the whole container run
 * createClickListener on tap. Holder looks up both views once for each item view.
 */
package app.publish.hashtag.add.search

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.velbeno.gifshow.album.R

@EpoxyModelClass(layout = R.layout.item_hash_tag_new)
abstract class HashTagItemModel : EpoxyModelWithHolder<HashTagItemModel.Holder>() {
  @EpoxyAttribute
  lateinit var hashTagName: String
  @EpoxyAttribute
  lateinit var createClickListener: () -> Unit

  override fun bind(holder: Holder) {
    holder.hashTagNameView.text = hashTagName
    holder.container.setOnClickListener {
      createClickListener.invoke()
    }
  }

  class Holder: EpoxyHolder() {
    lateinit var hashTagNameView: AppCompatTextView
    lateinit var container: ConstraintLayout
    override fun bindView(itemView: View) {
      container = itemView.findViewById(R.id.container)
      hashTagNameView = itemView.findViewById(R.id.hashTagName)
    }

  }
}
