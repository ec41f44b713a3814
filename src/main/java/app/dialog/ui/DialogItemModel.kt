/*
 * Epoxy model for a one-line text row. The holder looks up the text view once in bindView, and
 * bind copies the stored text onto it and attaches a click listener.
 */
package app.dialog.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * 弹框中的列表项，只显示一行文字并响应点击
* */
abstract class DialogItemModel : EpoxyModelWithHolder<DialogItemModel.DialogItemHolder>() {
    private var text: String = ""

    fun setText(text: String) {
        this.text = text
    }

    private var onClick: (() -> Unit)? = null
    override fun bind(holder: DialogItemHolder) {
        holder.dialogItem.text = text
        // The listener reads the model's lambda only when clicked, so a lambda set after binding
        // still takes effect.
        holder.dialogItem.setOnClickListener(DialogItemClick(this))
    }

    fun getText() = text

    fun getOnClick() = onClick

    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }

    /**
     * Removes the listener that bind attached, so the row view no longer holds this model.
     */
    fun clearClickListener(holder: DialogItemHolder) {
        holder.dialogItem.setOnClickListener(null)
    }

    class DialogItemHolder : EpoxyHolder() {
        /**
         * Assigned in bindView; reading it before Epoxy calls bindView throws.
         */
        lateinit var dialogItem: AppCompatTextView

        override fun bindView(itemView: View) {
            dialogItem = itemView.findViewById(R.id.dialogItem)
        }

    }
}
