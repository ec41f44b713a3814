/*
 * Holds the values kept from a successful prefetch, used later by auth.
 */
package com.kwai.middleware.openapi.cu.auth

class CuPrefetchInfo {

    @JvmField
    var accessCode: String = ""
    @JvmField
    var phoneNum: String = ""
    @JvmField
    var operator: String = ""

}
