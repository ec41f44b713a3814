package p.e

/** The ReKotlin-style store types of o.d under a second obfuscated name. */
typealias g_2<S> = o.d.j_2<S>

typealias g<S> = o.d.j_2<S>

typealias b_2<S> = o.d.b_2<S>
