package e.a.a

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/** Epoxy's EpoxyHolder under its obfuscated name: a(itemView) is bindView. */
abstract class C : EpoxyHolder() {
    abstract fun a(itemView: View)

    override fun bindView(itemView: View) = a(itemView)
}

typealias B = C
