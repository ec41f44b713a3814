// Stand-in for the album SDK's loading state of a value: loading, success with data, or failed with a message.
package com.velbeno.gifshow.base.repository

class StatefulData<T> private constructor(val status: Status, val data: T?, val message: String?) {
    enum class Status { LOADING, SUCCESS, FAILED }

    companion object {
        @JvmStatic
        fun <T> success(data: T): StatefulData<T> = StatefulData(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> failed(message: String?): StatefulData<T> = StatefulData(Status.FAILED, null, message)

        @JvmStatic
        fun <T> loading(): StatefulData<T> = StatefulData(Status.LOADING, null, null)
    }
}
