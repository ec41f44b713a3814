package app.download.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R

abstract class DialogListItem : e.a.a.H<DialogListItem.ItemHolder>() {

    var label: String = ""
    /**
     * A null action leaves the row clickable but doing nothing.
     */
    var action: (() -> Unit)? = null

    class ItemHolder : e.a.a.B() {
        lateinit var dialogItem: AppCompatTextView

        override fun a(itemView: View) {
            dialogItem = itemView.findViewById(R.id.dialogItem)
        }
    }

    override fun a(holder: ItemHolder) {
        holder.dialogItem.text = label
        // Each bind sets a fresh listener; e clears it so a recycled view keeps no reference to
        // this item.
        holder.dialogItem.setOnClickListener(DialogListItemClickListener(this))
    }

    override fun e(holder: ItemHolder) {
        holder.dialogItem.setOnClickListener(null)
    }
}
