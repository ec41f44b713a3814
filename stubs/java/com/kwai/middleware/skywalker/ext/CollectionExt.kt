// Stand-in for the middleware base library's collection extensions (skywalker.ext).
package com.kwai.middleware.skywalker.ext

/** Adds all items of other, if other is not null. */
fun <T> MutableCollection<T>.addAllIfExist(other: Collection<T>?) {
    if (other != null) addAll(other)
}
