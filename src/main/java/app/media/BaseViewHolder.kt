/*
 * Epoxy holder base that keeps the item view given to bindView. Subclasses declare child views as
 * properties that are found by id on first read and then cached.
 */
package app.media

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class BaseViewHolder : EpoxyHolder() {
    private lateinit var view: View
    override fun bindView(itemView: View) {
        view = itemView
    }

    /**
     * The lookup runs at the first property read, which must come after bindView(itemView) or the
     * lateinit view throws. A missing id raises IllegalStateException naming the id and the
     * property.
     */
    fun <V : View> bindView(id: Int): ReadOnlyProperty<BaseViewHolder, V> =
        LazyViewDelegate<BaseViewHolder, V> { vh, prop ->
            vh.view.findViewById(id) ?: error("View ID $id for '${prop.name}' not found.")
        }

    /**
     * Resolves the value on first access and caches it.
     */
    private class LazyViewDelegate<T, V>(
        private val initializer: (T, KProperty<*>) -> V
    ) : ReadOnlyProperty<T, V> {

        /**
         * A private sentinel marks the unresolved state, so even a null result would be cached and
         * not looked up again.
         */
        private var value: Any? = UninitializedValue

        override fun getValue(thisRef: T, property: KProperty<*>): V {
            if (value == UninitializedValue) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }

        private object UninitializedValue
    }
}
