/*
 * Gives Epoxy holders child views that are looked up lazily. bindView stores the item view, and
 * each property delegated to viewById finds its view by ID on first read and caches it. bindView
 * must run before any such property is read, because the lookup reads the lateinit view.
 */
package app.base

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** 基础 ViewHolder */
abstract class BaseViewHolder : EpoxyHolder() {

    private lateinit var view: View

    override fun bindView(itemView: View) {
        this.view = itemView
    }

    fun <V : View> viewById(id: Int): ReadOnlyProperty<BaseViewHolder, V> {
        return LazyView({ holder, property ->
            checkNotNull(holder.view.findViewById<V>(id)) {
                "View ID $id for '${property.name}' not found."
            }
        })
    }

    /** Runs [initializer] on first access and returns the cached result afterwards. */
    private class LazyView<V>(private val initializer: (BaseViewHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<BaseViewHolder, V> {

        private object EMPTY

        private var value: Any? = EMPTY

        override fun getValue(thisRef: BaseViewHolder, property: KProperty<*>): V {
            // Comparing against the private EMPTY marker, rather than null, is what separates "not
            // yet computed" from a computed value.
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }

}
