/*
 * Holds the four values copied from a successful cm login response; each stays an empty string
 * until CmApiClient.auth sets it.
 */
package com.kwai.middleware.openapi.cm.auth

import com.kwai.middleware.openapi.auth.BaseAuthResponse

class CmAuthResponse : BaseAuthResponse() {
    /**
     * 授权类型
     */
    var authType: String = ""

    /**
     * 授权类型描述
     */
    var authTypeDesc: String = ""

    /**
     * 本机号码加密token
     */
    var token: String = ""

    /**
     * 授权返回的authid
     */
    var openId: String = ""
}
