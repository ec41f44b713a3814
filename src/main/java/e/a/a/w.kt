package e.a.a

/** Epoxy's EpoxyController under its obfuscated name. */
typealias w = com.airbnb.epoxy.EpoxyController
