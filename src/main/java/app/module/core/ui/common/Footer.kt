package app.module.core.ui.common

import app.follow.ui.FooterModel_
import com.airbnb.epoxy.EpoxyController

/** Adds the list footer (loading / no more) to a controller, as Epoxy's generated DSL would. */
inline fun EpoxyController.footer(init: FooterModel_.() -> Unit) {
    FooterModel_().apply(init).addTo(this)
}
