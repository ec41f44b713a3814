package app.auth.phone

/**
 * Result of a carrier one-click login: the phone number on success, or the error code and message.
 */
interface PlatformLoginListener {
    fun onSuccess(platform: String, phoneNum: String)

    fun onFail(platform: String, errorCode: Int, errorMsg: String)
}
