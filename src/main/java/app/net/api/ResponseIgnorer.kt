/*
 * Holds a callback that takes a Retrofit response or null and discards it.
 */
package app.net.api

import retrofit2.Response

val ResponseIgnorer: (Response<*>?) -> Unit = { }
