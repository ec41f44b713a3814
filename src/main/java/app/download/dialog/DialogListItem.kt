package app.download.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R

abstract class DialogListItem : com.airbnb.epoxy.EpoxyModelWithHolder<DialogListItem.ItemHolder>() {

    var label: String = ""
    /**
     * A null action leaves the row clickable but doing nothing.
     */
    var action: (() -> Unit)? = null

    class ItemHolder : com.airbnb.epoxy.EpoxyHolder() {
        lateinit var dialogItem: AppCompatTextView

        override fun bindView(itemView: View) {
            dialogItem = itemView.findViewById(R.id.dialogItem)
        }
    }

    override fun bind(holder: ItemHolder) {
        holder.dialogItem.text = label
        // Each bind sets a fresh listener; unbind clears it so a recycled view keeps no reference to
        // this item.
        holder.dialogItem.setOnClickListener(DialogListItemClickListener(this))
    }

    override fun unbind(holder: ItemHolder) {
        holder.dialogItem.setOnClickListener(null)
    }
}
