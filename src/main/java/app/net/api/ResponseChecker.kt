/*
 * Holds a callback that takes a non-null Retrofit response and discards it.
 */
package app.net.api

import retrofit2.Response

val ResponseChecker: (Response<*>) -> Unit = { }
