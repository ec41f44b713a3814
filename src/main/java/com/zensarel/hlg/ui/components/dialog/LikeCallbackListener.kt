package com.zensarel.hlg.ui.components.dialog

/** The outcome of a request whose answer carries nothing but success or failure. */
interface LikeCallbackListener {
    fun onSuccess()

    fun onFailure()
}
