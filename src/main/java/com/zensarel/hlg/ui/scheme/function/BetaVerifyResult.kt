package com.zensarel.hlg.ui.scheme.function

object BetaVerifyResult {
    var didVerify = false

    // Storing a result also marks the verification as done.
    var result = false
        set(value) {
            didVerify = true
            field = value
        }

    fun getAndClearResult(): Boolean {
        didVerify = false
        return result
    }
}
