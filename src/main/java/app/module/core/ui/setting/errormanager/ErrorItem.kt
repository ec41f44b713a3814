/*
 * A hand-written Epoxy model for error rows. The builder interface gives the DSL its setters, and
 * the model stores them on ErrorAdapter. errorItem builds one model for each call and adds it to
 * the controller.
 */
package app.module.core.ui.setting.errormanager

import android.content.Context
import android.view.View
import android.view.ViewParent
import app.error.data.ErrorData
import app.errormanager.viewmodel.ErrorAdapter
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.R

/** The error list's row model (what Epoxy's processor makes of ErrorAdapter) and its controller DSL. */
interface ErrorItemBuilder {
    fun context(context: Context): ErrorItemBuilder
    fun errorData(errorData: ErrorData): ErrorItemBuilder
    fun longClickListener(listener: View.OnLongClickListener?): ErrorItemBuilder
    fun id(vararg ids: Number?): ErrorItemBuilder
}

class ErrorItemModel_ : ErrorAdapter(), ErrorItemBuilder {
    /**
     * Each setter first calls onMutation, which lets Epoxy reject changes to a model that is
     * already added.
     */
    override fun context(context: Context) = apply { onMutation(); this.context = context }
    override fun errorData(errorData: ErrorData) = apply { onMutation(); this.errorData = errorData }
    override fun longClickListener(listener: View.OnLongClickListener?) = apply { onMutation(); longClickListener = listener }
    override fun id(vararg ids: Number?) = apply { super.id(*ids) }
    override fun getDefaultLayout() = R.layout.error_adapter
    override fun createNewHolder(parent: ViewParent) = ErrorViewHolder()
    /**
     * Only errorData counts beyond the base model's fields. A change to only the context or the
     * listener does not count as a new row.
     */
    override fun equals(other: Any?) = other is ErrorItemModel_ && super.equals(other) && errorData == other.errorData
    override fun hashCode() = 31 * super.hashCode() + errorData.hashCode()
}

inline fun EpoxyController.errorItem(init: ErrorItemBuilder.() -> Unit) {
    ErrorItemModel_().apply(init).addTo(this)
}
