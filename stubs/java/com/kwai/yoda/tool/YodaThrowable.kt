// Stand-in for the web-view SDK's throwable helpers: the result code a failed bridge call reports.
@file:JvmName("YodaThrowableKt")
package com.kwai.yoda.tool

import com.kwai.yoda.bridge.YodaException

/** A bridge error's own code; any other failure is the general error 125002. */
val Throwable.code: Int
    get() = (this as? YodaException)?.mResult ?: 125002
