package statestore.stream

/** The store subscription of o.d under this name. */
typealias StateStream<S> = o.d.r_2<S>
