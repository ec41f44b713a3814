package com.kwai.middleware.openapi.cu.auth

import com.kwai.middleware.openapi.auth.BaseAuthResponse

/**
 * {
 *   "resultCode": 0,               # 返回结果码
 *   "resultMsg": "具体的返回信息",
 *   "resultData": {
 *      "open_id": "xxxxx",
 *      "access_token": "xxxxx",   # token
 *      "expires_in": "xxxxx",  # 过期时间（秒）
 *      "mobile": "xxxxx"
 *  }
 * }
 */
class CuAuthResponse : BaseAuthResponse() {


    @JvmField
    var token = ""

    @JvmField
    var openId = ""

    /**
     * Absolute epoch-millisecond deadline computed by CuApiClient from expires_in; -1 means unset.
     */
    @JvmField
    var expiredTimeInMs = -1L

    @JvmField
    var phoneNum = ""

}
