package list.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/** Epoxy's EpoxyHolder under this name: bind(view) is bindView. */
abstract class BaseHolder : EpoxyHolder() {
    abstract fun bind(view: View)

    override fun bindView(itemView: View) = bind(itemView)
}

/** Epoxy's EpoxyModelWithHolder under this name. */
typealias HolderBoundModel<T> = EpoxyModelWithHolder<T>
