/*
 * Defines a callback for a nullable Retrofit response whose body does nothing.
 */
package app.net.api

import retrofit2.Response

val ResponseNoOp: (Response<*>?) -> Unit = { }
