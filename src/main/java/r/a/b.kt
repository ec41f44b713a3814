package r.a

/** Timber under a second obfuscated name (see s.a.b). */
typealias b = s.a.b

typealias b_2 = s.a.b
