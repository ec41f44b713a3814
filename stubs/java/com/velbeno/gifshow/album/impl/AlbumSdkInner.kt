// Stand-in for the album SDK's internal holder: the app context, the schedulers, the crash handler and the logger.
package com.velbeno.gifshow.album.impl

import android.content.Context
import android.util.Log
import io.reactivex.Scheduler
import android.os.Handler
import android.os.Looper
import io.reactivex.schedulers.Schedulers

object AlbumSdkInner {
    lateinit var appContext: Context

    val schedulers = AlbumSchedulers()

    var crashHandler: CrashHandler = object : CrashHandler {
        override fun onException(e: Throwable) {
            Log.e("AlbumSdk", e.toString(), e)
        }
    }

    var logger: AlbumLogger = object : AlbumLogger {
        override fun logEvent(event: Any?) {
            Log.d("AlbumSdk", event.toString())
        }
    }

    class AlbumSchedulers {
        fun io(): Scheduler = Schedulers.io()
        fun async(): Scheduler = Schedulers.computation()
        private val mainScheduler: Scheduler by lazy {
            val handler = Handler(Looper.getMainLooper())
            Schedulers.from { command -> handler.post(command) }
        }

        fun main(): Scheduler = mainScheduler
    }

    interface CrashHandler {
        fun onException(e: Throwable)
    }

    interface AlbumLogger {
        fun logEvent(event: Any?)
    }
}
