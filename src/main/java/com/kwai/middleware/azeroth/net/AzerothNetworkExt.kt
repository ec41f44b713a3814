/*
 * Maps each AzerothResponse's data through mapper, copying resultCode and message into a new
 * response of the target type.
 */
package com.kwai.middleware.azeroth.net

import com.kwai.middleware.azeroth.net.response.AzerothResponse
import io.reactivex.Observable

fun <T, R> Observable<AzerothResponse<T>>.azerothApiTransform(mapper: (t: T) -> R):
        Observable<AzerothResponse<R>> = map {
    val t = AzerothResponse<R>()
    t.resultCode = it.resultCode
    t.message = it.message
    t.data = mapper(it.data)
    return@map t
}
