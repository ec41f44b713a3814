/*
 * Holds the fields of an authentication result. isValid is true only when expiredTimeInMs is
 * positive and that time is still in the future.
 */
package com.kwai.middleware.openapi.ct.auth

import com.kwai.middleware.openapi.auth.BaseAuthResponse

class CtAuthResponse : BaseAuthResponse() {


    @JvmField
    var accessCode = ""

    @JvmField
    var expiredTimeInMs = -1L

    @JvmField
    var operator = ""

    @JvmField
    var phoneNum = ""

    @JvmField
    var authCode = ""

    /**
     * 是否有效
     */
    fun isValid() = expiredTimeInMs > 0 && System.currentTimeMillis() < expiredTimeInMs
}
