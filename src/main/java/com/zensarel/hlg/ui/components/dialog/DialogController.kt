/*
 * Epoxy controller for a list of strings. setItemList stores the strings and requests a rebuild.
 * buildModels then makes one text row per string, each with an ItemClickAction that carries the
 * row's text, its index and this controller. onClick exposes the callback given to setOnClick.
 */
package com.zensarel.hlg.ui.components.dialog

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ui.DialogItemModel
import app.dialog.ui.ItemClickAction
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.R

/** List of a bottom sheet: one text row per item; a tap passes the row's position to [onClick]. */
class DialogController : EpoxyController() {
    private var items: List<String> = emptyList()
    private var clickAction: ((Int) -> Unit)? = null
    val onClick: ((Int) -> Unit)? get() = clickAction

    fun setItemList(items: List<String>) {
        this.items = items
        requestModelBuild()
    }

    /**
     * Storing the callback does not rebuild the models.
     */
    fun setOnClick(onClick: (Int) -> Unit) {
        clickAction = onClick
    }

    override fun buildModels() {
        items.forEachIndexed { index, text ->
            ItemModel().apply {
                // Rows are keyed by position, so duplicate strings still get distinct ids.
                id(index)
                setText(text)
                setOnClick(ItemClickAction(text, index, this@DialogController))
            }.addTo(this)
        }
    }

    /** A row built in code: a centred text view with the dialogItem id that the holder looks up. */
    private class ItemModel : DialogItemModel() {
        /**
         * No layout resource is used; the row view comes from buildView.
         */
        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup): View = AppCompatTextView(parent.context).apply {
            id = R.id.dialogItem
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // 16 dp of padding is converted to pixels for the current display.
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(pad, pad, pad, pad)
            // RecyclerView layout params make each row span the full width of the list.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun createNewHolder(parent: ViewParent): DialogItemHolder = DialogItemHolder()
    }
}
