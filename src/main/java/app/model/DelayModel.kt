package app.model

import okhttp3.Request

/** Holds back the next request that matches [request] by [delay] milliseconds. */
data class DelayModel(val request: Request, val delay: Long)
