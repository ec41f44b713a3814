/*
 * Adds the builder setters and debug checks to the config row. Each setter calls onMutation first,
 * so Epoxy can catch a change made after the model was added. Equality decides whether a row is
 * rebound.
 */
package app.setting.configlist

import android.content.Context
import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zensarel.hlg.R

/**
 * The Epoxy-generated model of [ConfigListAdapter] (written in Kotlin: the base is internal): attribute setters, ids,
 * bind checks, equality and the item layout.
 */
internal class ConfigItemModel : ConfigListAdapter(), GeneratedModel<ConfigListAdapter.ConfigViewHolder> {
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Once the model is added, this records its state so that the pre-bind and post-bind
        // checks can compare against it.
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, `object`: ConfigViewHolder, position: Int) {
        // Fails if a setter ran between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(`object`: ConfigViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun createNewHolder(parent: ViewParent) = ConfigViewHolder()

    override fun getDefaultLayout() = R.layout.config_list_adapter

    fun context(context: Context?): ConfigItemModel = apply { onMutation(); this.context = context }

    fun data(data: ConfigData): ConfigItemModel = apply { onMutation(); configData = data }

    fun clickListener(listener: View.OnClickListener?): ConfigItemModel = apply { onMutation(); clickListener = listener }

    override fun id(id: Long): ConfigItemModel = apply { super.id(id) }

    override fun id(vararg ids: Number?): ConfigItemModel = apply { super.id(*ids) }

    override fun id(key: CharSequence?): ConfigItemModel = apply { super.id(key) }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigItemModel || !super.equals(other)) return false
        // Listeners are compared only by whether one is present, so swapping one non-null listener
        // for another does not count as a change.
        return configData == other.configData && (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + configData.hashCode()
        // Matches equals: a set listener adds 1 and a missing one adds 0, whatever the listener
        // is.
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }
}
